/*
 * Shows a centered VIP prompt filled from a VipGuideDialogBean, with two layouts chosen by
 * freeNum. With no free uses left (freeNum of zero or less), it shows only a fixed HTML message
 * and a "去开通" button. Otherwise it shows the remaining count, the description and a cancel button,
 * and takes the button labels from text3 and text4 when they are present. Confirm and cancel each
 * run their callback and then dismiss; the close icon only dismisses.
 */
package com.garrilix.show.video.ui.dialog

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

class VipGuideDialog(context: Context,var data: VipGuideDialogBean,private val confirmCallback:()->Unit,private val cancelCallback: () -> Unit) :CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_vip_guide

    override fun onCreate() {
        super.onCreate()
        val closeIv = findViewById<ImageView>(R.id.closeIv)
        val vipDes = findViewById<TextView>(R.id.vipDesTv)
        // Each optional field is applied only when non-empty; otherwise the layout's own content
        // stays.
        if(!TextUtils.isEmpty(data.pop_pic_vip_img)){
            Glide.with(context).load(data.pop_pic_vip_img).into(findViewById<ImageView>(R.id.vipImgIv))
        }
        if(!TextUtils.isEmpty(data.text1)){
            findViewById<TextView>(R.id.vipTextTv).text = Html.fromHtml(data.text1, Html.FROM_HTML_MODE_COMPACT)
        }
        if(!TextUtils.isEmpty(data.text2)){
            // text2 is set even in the exhausted branch, where its view is then hidden.
            vipDes.text = data.text2
        }
        val submit = findViewById<TextView>(R.id.submitTv)
        val cancel = findViewById<TextView>(R.id.cancelTv)
        val vipNumTv = findViewById<TextView>(R.id.vipNumTextTv)
        val tipsTv = findViewById<TextView>(R.id.tipsTv)
        // For example, freeNum 0 or -1 takes this branch. Cancel is hidden, so only confirm or
        // close remain.
        if(data.freeNum <= 0){
            vipNumTv.text = Html.fromHtml(context.getString(R.string.vip_dialog_tips_des),Html.FROM_HTML_MODE_COMPACT)
            vipNumTv.visibility = View.VISIBLE
            tipsTv.visibility = View.GONE
            cancel.visibility = View.GONE
            vipDes.visibility = View.GONE
            submit.text = "去开通"
        }else{
            vipNumTv.visibility = View.GONE
            tipsTv.visibility = View.VISIBLE
            cancel.visibility = View.VISIBLE
            vipDes.visibility = View.VISIBLE
            // For example, freeNum 3 gives "(今日剩余3次)".
            tipsTv.text = "(今日剩余"+data.freeNum+"次)"
            if(!TextUtils.isEmpty(data.text3)){
                submit.text = data.text3
            }
            if(!TextUtils.isEmpty(data.text4)){
                cancel.text = data.text4
            }
        }
        closeIv.setOnClickListener {
            onCloseClick(it)
        }
        submit.setOnClickListener {
            onConfirmClick(it)
        }
        cancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onCancelClick(it: View) {
        cancelCallback.invoke()
        dismiss()
    }

    private fun onConfirmClick(it: View) {
        confirmCallback.invoke()
        dismiss()
    }

    /**
     * Unlike the close icon in VipGuideDvDialog, this one calls neither callback.
     */
    private fun onCloseClick(it: View) {
        dismiss()
    }

}
