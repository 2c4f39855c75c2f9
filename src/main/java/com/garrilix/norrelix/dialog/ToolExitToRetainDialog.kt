/*
 * Asks the user to confirm leaving, but this popup's own layout is never shown, because show
 * builds and displays a separate XPopup confirm dialog that uses a custom layout.
 */
package com.garrilix.norrelix.dialog

import android.annotation.SuppressLint

import androidx.fragment.app.FragmentActivity

import com.garrilix.norrelix.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ToolExitToRetainDialog(
    context: FragmentActivity,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    // Shows a confirm popup instead; confirming dismisses this view and runs the callback
    override fun show(): BasePopupView {
        // The false argument keeps the cancel button visible, and no cancel listener is given, so
        // cancelling runs no callback.
        return XPopup.Builder(context).asConfirm(
            "确定要退出吗？", "退出可能会错过重要来点哦~",
            "", "", {
                dismiss()
                confirmCallback.invoke()
            }, null, false, R.layout.tool_dialog_challenge_success
        ).show()
    }
}
