package com.garrilix.show.video.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Whether the screen behind a context can still show UI. */
object ActivityStateUtils {

    /** True when the context's activity is gone, finishing or destroyed (or the context has none). */
    @JvmStatic
    fun isActivityInvalid(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        val activity = c as? Activity
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    @JvmStatic
    fun isActivityDestroyed(context: Context?): Boolean = isActivityInvalid(context)
}
