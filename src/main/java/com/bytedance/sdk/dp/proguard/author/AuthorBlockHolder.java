/*
 * A list item with no bound data whose only job is to fix its own height: attachView sets the root
 * view's height to 300 density-independent pixels, and bindView leaves the inflated layout
 * unchanged.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;

public class AuthorBlockHolder extends BaseItem<Object> {
    public AuthorBlockHolder(Object data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return R.layout.ttdp_item_author_block_view;
    }

    @Override
    public void bindView(ItemViewHolder holder) {

    }

    @Override
    public void attachView(View rootView) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        DisplayMetrics metrics = rootView.getContext().getResources().getDisplayMetrics();
        // Converts 300 dp to pixels and truncates the result; at density 2.75 this gives 825 px.
        layoutParams.height = (int) (metrics.density * 300);
        rootView.setLayoutParams(layoutParams);
    }
}
