/*
 * Base model for one row: wraps a data value, supplies the view type that MultiItemAdapter also
 * inflates as a layout, and binds itself into an ItemViewHolder.
 */
package com.bytedance.sdk.dp.proguard.au;

import android.view.View;

import java.util.List;

public abstract class BaseItem<T> {

    protected T data;
    protected boolean recycled = false;

    public BaseItem(T data) {
        this.data = data;
    }

    public abstract int getItemType();

    public void attachView(View itemView) {

    }

    public abstract void bindView(ItemViewHolder holder);

    public void onItemClick(ItemViewHolder holder, int position) {

    }

    public boolean onItemLongClick(ItemViewHolder holder, int position) {
        return false;
    }

    public void bindWithPayloads(ItemViewHolder holder, List<Object> payloads) {
        recycled = false;
        bindView(holder);
    }

    public void onRecycled(ItemViewHolder holder) {
        recycled = true;
    }

    public T getData() {
        return data;
    }

    /**
     * Default identity for diffing: same class and same type, whatever the data.
     */
    public boolean isSameItem(BaseItem<T> item) {
        return getClass() == item.getClass()
                && getItemType() == item.getItemType();
    }

    /**
     * Compares data by reference, so two distinct but equal data objects count as changed and the
     * row rebinds.
     */
    public boolean isContentSame(BaseItem<T> oldItem) {
        return getClass() == oldItem.getClass()
                && data == oldItem.data;
    }
}
