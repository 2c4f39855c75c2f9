package com.garrilix.common.event

/** Posted when the full-screen ad shown before [action] has closed, so the action can go on. */
class FullScreenAdEvent(val action: Int) {
    companion object {
        const val CALL_SHOW = EventCodes.CALL_SHOW
        const val WALLPAPER = EventCodes.WALLPAPER
        const val RINGTONE = EventCodes.RINGTONE
    }
}
