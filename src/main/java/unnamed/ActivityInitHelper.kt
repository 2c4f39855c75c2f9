package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** Status-bar set-up of the screens. */
object ActivityInitHelper {
    /** A white status bar with dark icons, content below it. */
    @JvmStatic
    fun init(activity: Activity?) {
        activity ?: return
        ImmersionBar.with(activity).statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    /** Content drawn under a transparent status bar. */
    @JvmStatic
    fun immersiveStatusBar(activity: Activity?) {
        activity ?: return
        ImmersionBar.with(activity).transparentStatusBar().init()
    }

    /** Dark status bar icons on a light screen. */
    @JvmStatic
    fun lightStatusBar(activity: Activity?) {
        activity ?: return
        ImmersionBar.with(activity).statusBarDarkFont(true).init()
    }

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
