/*
 * Kinds of setting actions. Each pairs a ClickActionType position with a key for a success count
 * and a key for saved data.
 */
package com.garrilix.show.video.util

import com.garrilix.common.event.ClickActionType

enum class SetType(
    var position: Int,
    var keySuccessKeyCount: String,
    var keySuccessData: String
) {
    CallShow(ClickActionType.CALL_SHOW, "KEY_SUCCESS_SET_COUNT_FOR_CALL", "KEY_DATA_FOR_CALL"),
    Wallpaper(ClickActionType.WALLPAPER, "KEY_SUCCESS_SET_COUNT_FOR_WALLPAPER", "KEY_DATA_FOR_WALLPAPER"),
    Ring(ClickActionType.RING, "KEY_SUCCESS_SET_COUNT_FOR_RING", "KEY_DATA_FOR_RING"),
    Save(ClickActionType.SAVE, "KEY_SUCCESS_SET_COUNT_FOR_SAVE", "KEY_DATA_FOR_SAVE"),

    Clock(ClickActionType.CLOCK,"KEY_SUCCESS_SET_COUNT_FOR_CLOCK",""),
    /**
     * RingDialog shares Ring's position but keeps its own keys, so position alone does not
     * identify the type.
     */
    RingDialog(ClickActionType.RING, "KEY_SUCCESS_SET_COUNT_FOR_RING_DIALOG", "KEY_DATA_FOR_RING_DIALOG");


}
