/*
 * Shows a red-packet popup with open and close images. Each image runs its callback and then
 * dismisses.
 */
package com.garrilix.show.video.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 领取红包对话框
 */
class DwVideoRedDialog(
    context: Context,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_dw_red
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.openIv).setOnClickListener {
            onOpenClick(it)
        }
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            onCloseClick(it)
        }

    }

    /**
     * The callback runs before dismiss, so it executes while the popup is still showing.
     */
    private fun onCloseClick(view: View) {
        cancelCallback.invoke()
        dismiss()
    }

    private fun onOpenClick(view: View) {
        confirmCallback.invoke()
        dismiss()
    }
}
