/*
 * Maps a source object to its row model, or to null to drop it.
 */
package com.bytedance.sdk.dp.proguard.au;

import androidx.annotation.Nullable;

public interface ItemConverter {

    @Nullable
    BaseItem convert(@Nullable Object o);

}
