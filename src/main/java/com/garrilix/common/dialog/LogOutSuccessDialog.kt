/*
 * Shows a modal popup confirming that the account was cancelled. show builds and shows a separate
 * XPopup confirm view with its own layout, and the confirm button calls dismissAndConfirm, which
 * runs the caller's callback.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(context: FragmentActivity, private val confirmCallback: () -> Unit) :
    CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Back press and outside taps are disabled, and the true argument hides the cancel button,
        // so confirm is the only way out.
        return XPopup.Builder(context).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                "注销成功",
                "",
                "",
                "",
                { dismissAndConfirm() },
                null,
                true,
                R.layout.dialog_log_out_success
            )
            .show()
    }

    private fun dismissAndConfirm() {
        dismiss()
        confirmCallback()
    }
}
