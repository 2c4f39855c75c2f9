/*
 * An adapter that wraps every element in an AuthorBlockHolder and adds one placeholder object when
 * it is built, so the list begins with a single block item.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.at.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemConverter;

public class AuthorBlockListAdapter extends MultiItemAdapter {
    public AuthorBlockListAdapter() {
        super(new ItemConverter() {
            @Nullable
            @Override
            public BaseItem<?> convert(@Nullable Object o) {
                return new AuthorBlockHolder(o);
            }
        });
        addItem(new Object());
    }
}
