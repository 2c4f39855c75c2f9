/*
 * Shows a view supplied through NewsItemData inside a frame whose height is capped at half the
 * screen. Before the view is added to this holder's container, it is removed from any earlier
 * parent and the container's old children are cleared.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.view.ViewGroup;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.MaxHeightFrameLayout;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.NewsItemData;

class StickViewHolder extends BaseItem<NewsItemData> {


    public StickViewHolder(NewsItemData data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return R.layout.ttdp_news_item_stick_view;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        MaxHeightFrameLayout layout = (MaxHeightFrameLayout) holder.findView(R.id.ttdp_container);
        // For example, on a 2400 px tall screen the container may grow to at most 1200 px.
        layout.setMaxHeight(DensityUtils.getScreenHeight(InnerManager.getContext()) / 2);
        if (data != null && data.view != null) {
            try {
                // Android rejects adding a View that still has a parent, so the view is detached
                // first. Clearing the container keeps a rebound holder from showing two views.
                // addView sits outside the try block, so it runs even when removal threw.
                if (data.view.getParent() != null) {
                    ViewGroup p = (ViewGroup) data.view.getParent();
                    p.removeView(data.view);
                }
                layout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            layout.addView(data.view);
        }
    }
}
