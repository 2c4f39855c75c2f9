/*
 * One row kind: matches claims items, getData gives the holder's View or layout id, bind fills it;
 * click hooks default to doing nothing.
 */
package com.bytedance.sdk.dp.proguard.viewholder;

public abstract class ItemType {
    public abstract boolean matches(Object data, int position);

    public abstract void bind(ItemViewHolder holder, Object data, int position);

    public abstract Object getData();

    public void onItemClick(ItemViewHolder holder, Object data, int position) {

    }

    public boolean onItemLongClick(ItemViewHolder holder, Object data, int position) {
        return false;
    }
}
