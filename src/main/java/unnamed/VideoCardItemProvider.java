/*
 * Binds VideoItem entries in a RecyclerView as video cards. getData inflates the card view sized
 * by getCardWidth and getCardHeight, and bind fills the cover image, a truncated title and a
 * dislike control. Dislike uses the listener's custom view when there is one, otherwise the
 * built-in button; a click tries the custom dislike window first and falls back to DislikeHelper.
 * A confirmed dislike is logged and posted as a DislikeEvent on EventBus. setCardParams must be
 * called before getData or bind, since both read cardParams without a null check.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPVideoCardDislikeView;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeHelper;
import com.bytedance.sdk.dp.proguard.event.DislikeEvent;
import com.bytedance.sdk.dp.proguard.viewholder.ItemType;
import com.bytedance.sdk.dp.proguard.viewholder.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberUtils;

import java.util.List;

/**
 * 视频卡片
 */
class VideoCardItemProvider extends ItemType {

    /**
     * Used only as the inflation root in getData; with attach false it supplies layout params and
     * nothing is added to it.
     */
    private RecyclerView recyclerView;
    private DPWidgetVideoCardParams cardParams;
    /**
     * Selects sizing and style: 2 uses the wider screen ratio, 3 with a positive card height uses
     * that height, and 1 enables the XL title size.
     */
    private int cardType;
    private String scene;

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @Override
    public boolean matches(Object type, int position) {
        // Any VideoItem matches, whatever its position.
        return type instanceof VideoItem;
    }

    @Override
    public void bind(ItemViewHolder holder, final Object data, final int position) {
        if (holder == null) return;
        if (!(data instanceof VideoItem)) return;
        final VideoItem itemData = (VideoItem) data;
        List<CardImage> imageList = itemData.getImages();
        // The first image is the cover; a null or empty image list loads with a null URL.
        String coverUrl = imageList == null || itemData.getImages().isEmpty() ? null : itemData.getImages().get(0).getUrl();
        // The image is requested at half the card's pixel size, e.g. a 711 by 964 card loads at
        // 355 by 482.
        holder.loadImage(R.id.ttdp_video_card_item_iv, coverUrl, getCardWidth(cardType, cardParams.mCardHeight) / 2,
                getCardHeight(cardType, cardParams.mCardHeight) / 2);

        // The title is cut by NumberUtils.truncate with a limit of 24.
        holder.setText(R.id.ttdp_video_card_item_tv, NumberUtils.truncate(itemData.getTitle(), 24));

        // The larger text dimension applies only for card type 1 when the global list font style
        // is XL.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL &&
                cardType == 1) {
            TextView textView = holder.itemView.findViewById(R.id.ttdp_video_card_item_tv);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimension(R.dimen.ttdp_video_card_text_size_xl));
        }

        final View dislikeButton = holder.findView(R.id.ttdp_item_dislike);
        final RelativeLayout dislikeContainer = (RelativeLayout) holder.findView(R.id.ttdp_rl_dislike_container);
        DPVideoCardDislikeView dislikeView = null;
        IDPVideoCardListener listener = cardParams.mListener;
        if (listener != null) {
            dislikeView = listener.getVideoCardDislikeView();
        }
        // A final copy is needed for capture by the click listener below.
        final DPVideoCardDislikeView finalDislikeView = dislikeView;
        View customDislike = null;
        if (dislikeView != null) {
            customDislike = dislikeView.getDislikeView();
        }
        DPVideoCardDislikeView.DislikeCallback callback = new DPVideoCardDislikeView.DislikeCallback() {
            @Override
            public void onDislike() {
                DislikeEvent dislikeEvent = new DislikeEvent();
                dislikeEvent.setItem(itemData);
                // The dislike is logged with the provider scene and the params scene before the
                // event is posted on the default EventBus.
                DislikeLogger.logDislike(scene, cardParams.mScene, null, itemData, 3, position, "list");
                EventBus.getDefault().post(dislikeEvent);
            }
        };
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasShow = false;
                if (finalDislikeView != null) {
                    // The custom window's return value decides the fallback: false, or no custom
                    // view, shows the built-in popup.
                    hasShow = finalDislikeView.showDislikeWindow(v, callback);
                }
                if (!hasShow) {
                    // The built-in popup needs an activity; without one the click does nothing.
                    if (cardParams == null || cardParams.mActivity == null) return;
                    // The popup is anchored to the built-in dislike button even when a custom view
                    // is shown and the button is GONE.
                    DislikeHelper.getInstance().show(
                            cardParams.mActivity,
                            dislikeButton, new DPDislikeRelativeLayout.DislikeListener() {
                                @Override
                                public void call() {
                                    callback.onDislike();
                                }
                            });
                }
            }
        };
        // A custom view replaces the built-in button and takes over its click handling.
        if (customDislike != null) {
            dislikeButton.setVisibility(View.GONE);
            dislikeContainer.setVisibility(View.VISIBLE);
            // Earlier children are cleared and the custom view is detached from any old parent first.
            dislikeContainer.removeAllViews();
            if (customDislike.getParent() instanceof ViewGroup) {
                ((ViewGroup) customDislike.getParent()).removeView(customDislike);
            }
            dislikeContainer.addView(customDislike);
            customDislike.setOnClickListener(clickListener);
        } else {
            dislikeButton.setVisibility(View.VISIBLE);
            dislikeButton.setOnClickListener(clickListener);
            dislikeContainer.setVisibility(View.GONE);
            // The built-in button gets a fixed 10dp top margin converted to pixels.
            DensityUtils.setViewMarginTop(dislikeButton, DensityUtils.dp2px(10.0F));
        }
    }

    public void setCardParams(DPWidgetVideoCardParams cardParams) {
        this.cardParams = cardParams;
    }

    @Override
    public Object getData() {
        // Without a RecyclerView root the inflated view may have no layout params, and then the
        // sizing below is skipped.
        View view = LayoutInflater.from(InnerManager.getContext()).inflate(
                R.layout.ttdp_video_card_item, recyclerView, false);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = getCardWidth(cardType, cardParams.mCardHeight);
            params.height = getCardHeight(cardType, cardParams.mCardHeight);
            view.setLayoutParams(params);
        }

        return view;
    }

    /**
     * For type 3 with a positive height, width comes from the height; otherwise it is the screen
     * width divided by 2.586207 for type 2 or 1.5182186 otherwise. On a 1080 px screen that gives
     * 417 for type 2 and 711 for type 1. The two size methods call each other, but each path ends
     * in dp2px or the screen width, so there is no loop.
     */
    public static int getCardWidth(int type, int cardHeight) {
        float widthScale = type == 2 ?
                2.586207F : 1.5182186F;
        return (int) (type == 3 && cardHeight > 0 ?
                getCardHeight(type, cardHeight) / 1.3562753F :
                DensityUtils.getScreenWidth(InnerManager.getContext()) / widthScale);
    }

    /**
     * For type 3 with a positive height, that height is in dp and converted directly, e.g. 200 dp
     * at density 3 gives 600 px and width 442. Otherwise height is the truncated width times
     * 1.3562753, e.g. 711 gives 964.
     */
    public static int getCardHeight(int type, int cardHeight) {
        return (int) (type == 3 && cardHeight > 0 ?
                DensityUtils.dp2px(cardHeight) :
                getCardWidth(type, cardHeight) * 1.3562753F);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
