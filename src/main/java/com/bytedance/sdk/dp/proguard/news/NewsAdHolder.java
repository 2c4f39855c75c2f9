/*
 * Binds one ad row in the news feed list. bindView gets ad data for adRequest from the
 * DpCardManager singleton and returns early if none is available. Otherwise it optionally gives
 * the row a white, rounded, clipped card look. loadAdInto then shows the ad against the host
 * Activity, and the ad's view is placed into the frame. If the ad reports an error, the shared
 * listener is asked to drop this row.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.AdItem;
import unnamed.DpCardManager;
import unnamed.NativeAdData;

class NewsAdHolder extends NewsItemBase<AdItem> {
    /**
     * When true, the row gets 12dp side margins in attachView and a rounded white card background
     * in bindView.
     */
    protected boolean hasMargin = false;


    public NewsAdHolder(AdItem item, boolean margin) {
        super(item);
        hasMargin = margin;
    }

    @Override
    public void attachView(View itemView) {
        if (hasMargin) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp != null) {
                // Assumes the row lives in a RecyclerView, so its layout params are
                // RecyclerView.LayoutParams. Reassigning the params afterwards makes the margin
                // change take effect.
                RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) lp;
                rlp.leftMargin = DensityUtils.dp(12);
                rlp.rightMargin = DensityUtils.dp(12);
                itemView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public int getItemType() {
        return R.layout.ttdp_item_news_ad;
    }

    @Override
    public void bindView(final ItemViewHolder holder) {
        FrameLayout adFrame = (FrameLayout) holder.findView(R.id.ttdp_news_item_ad_frame);

        // A null result leaves the row unstyled and the frame untouched.
        NativeAdData nativeAdData = DpCardManager.getInstance().getAdData(adRequest);
        if (nativeAdData == null) {
            return;
        }

        if (hasMargin) {
            holder.itemView.setBackgroundColor(
                    InnerManager.getContext().getResources().getColor(R.color.ttdp_white_color));
            // The outline is rebuilt from the view's current size on each query, so the 15dp
            // rounded corners follow later size changes. setClipToOutline then clips the children
            // to it.
            holder.itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()),
                            DensityUtils.dp(15));
                }
            });
            holder.itemView.setClipToOutline(true);
        }
        // showAd runs before the ad view is inserted. removeAllViews clears whatever a reused
        // holder showed earlier. If getView returns null, the frame keeps its old children.
        loadAdInto(holder, nativeAdData);

        View view = nativeAdData.getView();
        if (view != null) {
            adFrame.removeAllViews();
            adFrame.addView(view);
        }
    }

    /**
     * showAd needs an Activity, so this does nothing when the row's context is not one, for
     * example a wrapped context.
     */
    private void loadAdInto(ItemViewHolder holder, NativeAdData adData) {
        if (adData == null || holder == null) {
            return;
        }

        Activity activity = null;
        if (holder.itemView.getContext() instanceof Activity) {
            activity = (Activity) holder.itemView.getContext();
        }

        if (activity == null) {
            return;
        }

        // Only the error callback acts. Show and click callbacks are no-ops here.
        adData.showAd(activity, new NativeAdData.AdInteractionListener() {
            @Override
            public void onAdError(int i, String s) {
                if (listener != null) {
                    // On an ad error, asks the listener to remove this ad row (no anchor view).
                    listener.onDislikeClick(null, data);
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }
        });
    }
}
