package unnamed

import android.view.View

/** Keeps a view's content below the status bar. */
object StatusBarHelper {
    @JvmStatic
    fun setPaddingTop(view: View, statusBarHeight: Int) {
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)
    }
}
