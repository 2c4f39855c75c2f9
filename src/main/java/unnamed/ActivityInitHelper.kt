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

    /** A white status bar with dark icons. */
    @JvmStatic
    fun init(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        lightStatusBar(activity)
    }

    @JvmStatic
    fun immersiveStatusBar(activity: Activity?) {
        activity?.let { setStatusBarTransparent(it) }
    }

    /** Dark status-bar icons, for light screens. */
    @JvmStatic
    fun lightStatusBar(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
