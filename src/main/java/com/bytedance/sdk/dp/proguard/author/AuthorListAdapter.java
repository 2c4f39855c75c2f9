/*
 * A multi-type list adapter that relies entirely on the caller's converter to turn each data
 * object into its item.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.at.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.au.ItemConverter;

class AuthorListAdapter extends MultiItemAdapter {
    public AuthorListAdapter(@NonNull ItemConverter converter) {
        super(converter);
    }
}
