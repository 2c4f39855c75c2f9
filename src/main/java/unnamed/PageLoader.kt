package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** Puts a loading view into a container until the content replaces it; a tap on it asks again. */
object PageLoader {
    @JvmStatic
    fun show(activity: Activity?, container: ViewGroup, retry: () -> Unit) {
        val context = activity ?: return
        val loading = ProgressBar(context)
        loading.setOnClickListener { retry() }
        container.removeAllViews()
        container.addView(loading, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
