package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Draws a screen under a transparent status bar. */
object StatusBarUtil {
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    fun setStatusBarTransparent(activity: Activity?) = setTransparent(activity)

    fun setup(activity: Activity?) = setTransparent(activity)
}

object StatusBarUtils {
    /** Gives a placeholder view the status bar's height. */
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
