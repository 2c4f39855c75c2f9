/*
 * Binds a live-stream ad item inside the draw feed. bindData fills a small card with "@" plus the
 * author name and a description with an inline icon. It also shows an enter-live button and starts
 * animations on its inner and outer stroke views. The card and clickable view lists are built from
 * fields that bindData assigns, so bindData must run before those lists are requested; otherwise
 * the lists hold nulls.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NativeAdData;

class DrawLiveAdHolder extends DrawItemHolder {

    private View smallCard;
    private View liveButton;
    private TextView enterLiveText;

    public DrawLiveAdHolder(View itemView, NativeAdData adData) {
        super(itemView, adData);
    }

    @Override
    public void bindData() {
        // The small card is looked up from the item view. Its source and description views are
        // then looked up inside the card, not the whole item.
        smallCard = mItemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card1_layout);
        ((TextView) smallCard.findViewById(R.id.ttdp_draw_item_video_ad_source))
                .setText(String.format("@%s", mItem.getAuthorName()));
        ((TextView) smallCard.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv))
                .setText(buildTextWithIcon(smallCard.getContext(),
                        mItem.getDescription(), mItem.getIcon()));
        smallCard.setVisibility(View.VISIBLE);

        liveButton = mItemView.findViewById(R.id.ttdp_draw_item_ad_enter_live_btn);
        enterLiveText = liveButton.findViewById(R.id.ttdp_draw_item_ad_enter_live_tv);

        View innerStroke = liveButton.findViewById(R.id.ttdp_draw_item_ad_inner_stroke);
        View outerStroke = liveButton.findViewById(R.id.ttdp_draw_item_ad_outer_stroke);
        // Both stroke animations are loaded from resources and started on every bind.
        Animation innerAnim = AnimationUtils.loadAnimation(liveButton.getContext(),
                R.anim.ttdp_enter_live_btn_inner_stroke);
        innerStroke.startAnimation(innerAnim);
        Animation outerAnim = AnimationUtils.loadAnimation(liveButton.getContext(),
                R.anim.ttdp_enter_live_btn_outer_stroke);
        outerStroke.startAnimation(outerAnim);
        // "#10000000" is an ARGB string: black with alpha 0x10, out of 0xFF, so the button gets a
        // faint dark tint.
        liveButton.setBackgroundColor(Color.parseColor("#10000000"));
        liveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public List<View> getCardViews() {
        List<View> views = new ArrayList<>();
        views.add(smallCard);
        return views;
    }

    @Override
    public void showBigCardDelayed(long delay, long duration) {
    }

    @Override
    public void hideCards() {
        // The small card stands in for "bindData has run". The live button is assigned in that
        // same call, so both are hidden together.
        if (smallCard != null) {
            smallCard.setVisibility(View.GONE);
            liveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public List<View> getClickableViews() {
        // The whole small card and only the text inside the live button are listed, not the button
        // view itself.
        List<View> views = new ArrayList<>();
        views.add(smallCard);
        views.add(enterLiveText);
        return views;
    }
}
