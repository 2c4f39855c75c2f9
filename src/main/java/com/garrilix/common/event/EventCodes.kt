package com.garrilix.common.event

/** Codes the ad flows carry in their events: what the user set off, and what a reward ad was for. */
object EventCodes {
    const val CALL_SHOW = 1
    const val WALLPAPER = 2
    const val RINGTONE = 3
    const val REWARD = 4
    const val CONTINUE = 5
    const val REWARD_AD_CODE = 6
    const val REWARD_CODE = 7
}
