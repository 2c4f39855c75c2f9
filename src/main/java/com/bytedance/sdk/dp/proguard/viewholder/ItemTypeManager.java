/*
 * Holds ItemType entries in a SparseArray keyed by int, which iterates in ascending key order, and
 * for each item picks the first entry whose matches returns true.
 */
package com.bytedance.sdk.dp.proguard.viewholder;

import android.util.SparseArray;

import java.util.List;

public class ItemTypeManager {
    private SparseArray<ItemType> types;

    public ItemTypeManager() {
        types = new SparseArray<>();
    }

    public void dispatchBind(ItemViewHolder holder, Object data, int position) {
        int size = types.size();
        for (int i = 0; i < size; ++i) {
            ItemType type = types.valueAt(i);
            if (type.matches(data, position)) {
                type.bind(holder, data, position);
                // Only the first match binds; with no match the holder keeps whatever it showed
                // before.
                break;
            }
        }
    }

    public ItemType getType(int typeKey) {
        return types.get(typeKey);
    }

    /**
     * Scans in ascending key order, the same as dispatchBind, so with overlapping matchers
     * the view type and the binder agree.
     */
    public int findTypeKey(Object data, int position) {
        int size = types.size();
        for (int i = 0; i < size; ++i) {
            ItemType type = types.valueAt(i);
            if (type.matches(data, position)) {
                return types.keyAt(i);
            }
        }
        return -1;
    }

    public ItemTypeManager registerTypes(List<ItemType> typeList) {
        if (typeList != null) {
            // Keys start at 1 on every call and follow list order; a null list registers nothing.
            int key = 1;
            for (ItemType type : typeList) {
                register(key++, type);
            }
        }
        return this;
    }

    public ItemTypeManager register(int typeKey, ItemType type) {
        if (types.get(typeKey) != null) {
            // An existing key keeps its type, and null is returned instead of this.
            return null;
        }
        types.put(typeKey, type);
        return this;
    }

}
