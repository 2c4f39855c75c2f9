/*
 * Picks an ad item holder by view type, built over the given item view and ad data. Type 1 gives
 * the live ad holder, 2 the video ad holder and 3 the coupon holder. Any other type returns null.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import unnamed.AdContract;

class ItemHolderFactory {

    private final int viewType;
    private final View itemView;
    private final AdContract data;

    ItemHolderFactory(int viewType, View itemView, AdContract data) {
        this.viewType = viewType;
        this.itemView = itemView;
        this.data = data;
    }

    DrawItemHolder createHolder() {
        if (viewType == 1) {
            return new DrawLiveAdHolder(itemView, data);
        } else if (viewType == 2) {
            return new DrawVideoAdHolder2(itemView, data);
        } else if (viewType == 3) {
            return new DrawAdCouponHolder(itemView, data);
        }

        return null;
    }
}
