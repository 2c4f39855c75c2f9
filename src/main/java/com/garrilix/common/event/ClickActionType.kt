package com.garrilix.common.event

/** The actions a click can start in the feed screens; ad flows carry them back in an [ActionEvent]. */
object ClickActionType {
    const val CALL_SHOW = 1
    const val WALLPAPER = 2
    const val RING = 3
    const val SAVE = 4
    const val CLOCK = 5
    const val SET_CALL_RING = 6
    const val SET_CLOCK = 7
    const val APPLE_IN_REWARD = 8
    const val INTERSTITIAL = 9
    const val AD = 10
    const val TAB_0 = 20
    const val TAB_1 = 21
    const val TAB_2 = 22
    const val TAB_3 = 23
}
