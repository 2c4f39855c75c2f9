package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Status-bar set-up of the screens. */
object ActivityInitHelper {
    /** Content is drawn under a transparent status bar. */
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
