package com.garrilix.common.app

import android.app.Activity

/** The app's open screens, as CommonApp keeps them. */
class ActivityStackManager<T : Activity> private constructor() {

    /** The screen on top, or null when none is open. */
    @Suppress("UNCHECKED_CAST")
    fun currentActivity(): T? = CommonApp.getInstance().getTopActivity() as T?

    companion object {
        private val manager = ActivityStackManager<Activity>()

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Activity> getInstance(): ActivityStackManager<T> = manager as ActivityStackManager<T>
    }
}
