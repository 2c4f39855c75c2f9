// Stand-in for StateLayout (com.drake.statelayout), which no registry serves: the members the app calls.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/**
 * Shows its content or, instead, a loading, empty or error layout (set in code or by the
 * attributes loading_layout, empty_layout, error_layout). A tap on a retry view of those layouts
 * starts loading and runs the onRefresh block.
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var loadingLayout: Int = attrs?.getAttributeResourceValue(AUTO, "loading_layout", 0) ?: 0
    var emptyLayout: Int = attrs?.getAttributeResourceValue(AUTO, "empty_layout", 0) ?: 0
    var errorLayout: Int = attrs?.getAttributeResourceValue(AUTO, "error_layout", 0) ?: 0

    var status: Status = Status.CONTENT
        private set

    private val stateViews = HashMap<Status, View>()
    private var contents: List<View> = emptyList()
    private var retryIds: IntArray = IntArray(0)
    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null

    fun setRetryIds(vararg ids: Int): StateLayout {
        retryIds = ids
        return this
    }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) show(Status.LOADING, loadingLayout)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, emptyLayout)

    fun showError(tag: Any? = null) = show(Status.ERROR, errorLayout)

    fun showContent(tag: Any? = null) = show(Status.CONTENT, 0)

    private fun show(state: Status, layout: Int) {
        if (contents.isEmpty()) contents = (0 until childCount).map { getChildAt(it) }.filter { it !in stateViews.values }
        status = state
        var stateView: View? = null
        if (state != Status.CONTENT && layout != 0) {
            stateView = stateViews.getOrPut(state) {
                LayoutInflater.from(context).inflate(layout, this, false).also { view ->
                    addView(view)
                    retryIds.forEach { id -> view.findViewById<View>(id)?.setOnClickListener { showLoading() } }
                }
            }
        }
        contents.forEach { it.visibility = if (state == Status.CONTENT) View.VISIBLE else View.GONE }
        stateViews.values.forEach { it.visibility = if (it === stateView) View.VISIBLE else View.GONE }
    }

    private companion object {
        const val AUTO = "http://schemas.android.com/apk/res-auto"
    }
}
