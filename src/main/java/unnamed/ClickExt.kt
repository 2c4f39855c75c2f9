package unnamed

import android.view.View

private var lastClickTime = 0L

/** Runs [action] on a tap, ignoring taps within [interval] ms of the last one that ran. */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime != 0L && now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}

fun View.onClick(action: (view: View) -> Unit) = clickNoRepeat(action = action)

fun View.setClickListener(action: (view: View) -> Unit) = clickNoRepeat(action = action)
