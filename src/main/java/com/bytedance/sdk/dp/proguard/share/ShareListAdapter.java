/*
 * A list adapter with one row type, a ShareItemAdapter, that forwards taps to the listener passed
 * to the constructor.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.viewholder.ItemType;

import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends MultiTypeAdapter {

    public ShareListAdapter(Context context, ShareItemListener shareItemListener) {
        super(context);
        // itemAdapter is non-null here only if createItemTypes already ran during super(context).
        // The field has no initializer, so that earlier assignment survives the super call.
        if (itemAdapter != null) {
            itemAdapter.setListener(shareItemListener);
        }
    }

    private ShareItemAdapter itemAdapter;

    @Override
    protected List<ItemType> createItemTypes() {
        List<ItemType> types = new ArrayList<>();
        // The null check keeps a single ShareItemAdapter, the one the listener was set on, across
        // repeated calls.
        if (itemAdapter == null) {
            itemAdapter = new ShareItemAdapter();
        }
        types.add(itemAdapter);
        return types;
    }

    public interface ShareItemListener {
        void onShareClick(String item);
    }
}
