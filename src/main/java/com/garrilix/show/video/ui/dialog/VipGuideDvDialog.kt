/*
 * Shows a simpler centered VIP prompt that fills only the title and description, parsed as HTML
 * from text5 and text6 when they are non-empty. It has no separate cancel button. The close icon
 * reports cancellation through cancelCallback, and submit calls confirmCallback. Both dismiss
 * after their callback.
 */
package com.garrilix.show.video.ui.dialog

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

class VipGuideDvDialog(context: Context,var data: VipGuideDialogBean,private val confirmCallback:()->Unit,private val cancelCallback: () -> Unit) :CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_vip_guide_dv

    override fun onCreate() {
        super.onCreate()
        if(!TextUtils.isEmpty(data.text5)){
            findViewById<TextView>(R.id.titleTv).text = Html.fromHtml(data.text5, Html.FROM_HTML_MODE_COMPACT)
        }
        if(!TextUtils.isEmpty(data.text6)){
            findViewById<TextView>(R.id.vipDesTv).text = Html.fromHtml(data.text6, Html.FROM_HTML_MODE_COMPACT)
        }

        findViewById<TextView>(R.id.submitTv).setOnClickListener {
            onConfirmClick(it)
        }
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * The callback runs before dismiss, so it executes while the popup is still showing.
     */
    private fun onCancelClick(it: View) {
        cancelCallback.invoke()
        dismiss()

    }

    private fun onConfirmClick(it: View) {
        confirmCallback.invoke()
        dismiss()
    }
}
