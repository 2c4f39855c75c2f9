package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/** Puts an empty-state text into a container; tapping it runs the given action. */
object EmptyViewHelper {
    @JvmStatic
    fun show(activity: Activity?, container: ViewGroup, action: () -> Unit) {
        val context = activity ?: return
        container.removeAllViews()
        container.addView(TextView(context).apply {
            text = "暂无内容，点击返回"
            gravity = Gravity.CENTER
            setOnClickListener { action() }
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
