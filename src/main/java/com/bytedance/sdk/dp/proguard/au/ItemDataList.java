/*
 * Ordered list of row models behind MultiItemAdapter, with index-based add, remove and lookup that
 * mirror its raw item list.
 */
package com.bytedance.sdk.dp.proguard.au;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ItemDataList {

    @NonNull
    private final List<BaseItem> items;

    /**
     * Copies the given list so later changes to the caller's list do not affect it; null gives an
     * empty list.
     */
    public ItemDataList(List<? extends BaseItem> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = new ArrayList<>(items);
        }
    }

    public void addAll(List<? extends BaseItem> items) {
        this.items.addAll(items);
    }

    public BaseItem getItem(int i) {
        // Throws IndexOutOfBoundsException for a bad index rather than returning null.
        return items.get(i);
    }

    public void removeItem(int index) {
        items.remove(index);
    }

    public List<? extends BaseItem> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public void addAll(int at, List<? extends BaseItem> items) {
        this.items.addAll(at, items);
    }

    public void addItem(int at, BaseItem itm) {
        items.add(at, itm);
    }
}
