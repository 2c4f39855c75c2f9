/*
 * Asks the user to confirm turning off the call show and routes the answer to the two callbacks.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CloseCallShowDialog(
    context: FragmentActivity,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit,
) : CenterPopupView(context) {

    /**
     * Builds and shows a separate XPopup confirm dialog instead of this view's own layout. Back
     * press and outside taps are disabled, so the user must pick a button. The returned popup is
     * that confirm dialog.
     */
    override fun show(): BasePopupView {
        val countDownDialog = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                "关闭之后将不会显示来电秀？", "（铃声需要自行设置修改）", "", "",
                { onConfirmClick() }, { onCancelClick() }, false, R.layout.dialog_close_call_show
            )
        countDownDialog.show()
        return countDownDialog
    }

    private fun onCancelClick() {
        cancelCallback.invoke()
    }

    /**
     * Dismiss runs before the confirm callback. The cancel path above only forwards to its
     * callback.
     */
    private fun onConfirmClick() {
        dismiss()
        confirmCallback.invoke()
    }

}
