/*
 * Binds a NativeAdData video ad into a small card that shows at once and, for card type 1, a big
 * card that fades in later. bindData cancels any pending tasks and fills the views, and
 * showBigCardDelayed schedules the big card on the main looper. hideCards cancels those tasks and
 * hides both cards. The big card's fields are assigned only when bindData runs with card type 1.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.NativeAdData;

class DrawVideoAdHolder2 extends DrawItemHolder {

    private View smallCardLayout;
    private View bigCardLayout;
    private TextView bigCardTitle;
    private TextView bigCardDesc;
    private TextView enterLiveRoomTv;
    private View smallCardButton;
    private View bigCardClose;
    private View bigCardButton;

    private ImageView bigCardIcon;
    /**
     * Created on first use and reused, so every fade-in shares one 500 ms animation that
     * accelerates from transparent to opaque.
     */
    private Animation fadeInAnimation;

    /**
     * Bound to the main looper so the delayed big-card task touches views on the UI thread,
     * whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DrawVideoAdHolder2(View itemView, NativeAdData item) {
        super(itemView, item);
    }

    private Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(500L);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    @Override
    public void bindData() {
        // Drops big-card tasks left over from the previous binding, so a recycled view does not
        // fade in a stale card.
        mainHandler.removeCallbacksAndMessages(null);
        smallCardLayout = mItemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card2_layout);
        TextView adSource = (TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        // The source is shown with a leading "@", so a source of "Shop" appears as "@Shop".
        adSource.setText(String.format("@%s", mItem.getSource()));
        TextView adDesc = (TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        CharSequence adDescText = buildTextWithIcon(smallCardLayout.getContext(),
                mItem.getDescription(),
                mItem.getAdLogo());
        adDesc.setText(adDescText);
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView enterLiveRoomTv = (TextView) smallCardLayout.findViewById(R.id.ttdp_enter_live_room_tv);
        enterLiveRoomTv.setText(mItem.getButtonText());

        smallCardLayout.setVisibility(View.VISIBLE);

        if (mCardType == 1) {
            bigCardLayout = mItemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card1_layout);
            bigCardIcon = (ImageView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
            bigCardTitle = (TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
            bigCardDesc = (TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
            this.enterLiveRoomTv = (TextView) bigCardLayout.findViewById(R.id.ttdp_enter_live_room_tv);
            bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
            bigCardClose = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);

            // The icon is loaded at 30dp by 30dp with centerCrop, so images of any aspect ratio
            // fill the square.
            ImageRequest request = ImageLoader.with(bigCardIcon.getContext()).load(mItem.getIconUrl());
            request.centerCrop();
            request.resize(DensityUtils.dp2px(30),
                    DensityUtils.dp2px(30));
            request.into(bigCardIcon);

            bigCardTitle.setText(mItem.getSource());
            bigCardDesc.setText(mItem.getDescription());
            this.enterLiveRoomTv.setText(mItem.getButtonText());
            // Closing hides only the big card; the small card stays visible.
            bigCardClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bigCardLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public List<View> getCardViews() {
        List<View> list = new ArrayList<>();
        list.add(smallCardLayout);
        // bigCardLayout is included even though it is assigned only for card type 1.
        list.add(bigCardLayout);
        return list;
    }

    @Override
    public void hideCards() {
        // Removing pending posts first keeps a scheduled fade-in from showing the big card again
        // after it is hidden.
        mainHandler.removeCallbacksAndMessages(null);
        if (smallCardLayout != null) {
            smallCardLayout.setVisibility(View.GONE);
        }
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public List<View> getClickableViews() {
        // Card type 1 adds the big card's icon, title, description and button to the small card's
        // button.
        List<View> list = new ArrayList<>();
        list.add(smallCardButton);
        if (mCardType == 1) {
            list.add(bigCardIcon);
            list.add(bigCardTitle);
            list.add(bigCardDesc);
            list.add(bigCardButton);
        }
        return list;
    }

    @Override
    public void showBigCardDelayed(long total, long remaining) {
        if (bigCardLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        //延迟五秒后渐显大卡片
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Progress ticks post one task each; only the first that runs shows the card.
                if (bigCardLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                bigCardLayout.startAnimation(getFadeInAnimation());
                bigCardLayout.setVisibility(View.VISIBLE);
            }
        }, 1000 * 5);

    }

}
