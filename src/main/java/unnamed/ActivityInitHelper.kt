package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** Status-bar set-up of the screens. Calls without an activity do nothing. */
object ActivityInitHelper {
    /** A white status bar with dark icons, content below it. */
    @JvmStatic
    fun init(activity: Activity?) {
        if (activity == null) return
        ImmersionBar.with(activity).statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    /** Content is drawn under a transparent status bar. */
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Content drawn under a transparent status bar, through ImmersionBar. */
    @JvmStatic
    fun immersiveStatusBar(activity: Activity?) {
        if (activity == null) return
        ImmersionBar.with(activity).transparentStatusBar().init()
    }

    /** Dark status bar icons on a light screen. */
    @JvmStatic
    fun lightStatusBar(activity: Activity?) {
        if (activity == null) return
        ImmersionBar.with(activity).statusBarDarkFont(true).init()
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity?) = lightStatusBar(activity)

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity?) = lightStatusBar(activity)

    /** Light status bar icons on a dark screen. */
    @JvmStatic
    fun setDarkStatusBar(activity: Activity?) {
        if (activity == null) return
        ImmersionBar.with(activity).statusBarDarkFont(false).init()
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(activity: Activity): Int = getStatusBarHeight(activity)
}
