/*
 * Centered popup that asks the user to confirm exiting and advertises a VIP discount when the
 * server returns one. onCreate binds the layout and click handler, then fetches the discount data,
 * whose success path fills or hides the content block through setXrfl. The VIP button logs an
 * event and opens the VIP web page, and close dismisses. Exit passes the dialog to exitBlock
 * without dismissing it, leaving that to the caller.
 */
package com.garrilix.show.video.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.SpanUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.R
import com.garrilix.show.databinding.DialogExitConfirmBinding
import com.garrilix.show.feed.network.request.MemberRedPageRequest
import com.garrilix.show.feed.ui.webvip.VipWebActivity
import com.garrilix.show.video.util.ActivityStateUtils
import com.lxj.xpopup.core.CenterPopupView

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.EventTracker
import unnamed.CallbackWithError
import unnamed.UrlConfig

class ExitConfirmDialog(context: Context, var exitBlock: (ExitConfirmDialog) -> Unit) :
    CenterPopupView(context) {

    lateinit var databinding: DialogExitConfirmBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exit_confirm
    }

    /**
     * A null or empty price hides contentLayout. For a price of "9.9", the text reads "…仅需9.9元",
     * and only "9.9" is styled, because SpanUtils applies setters to the most recently appended
     * segment.
     */
    fun setXrfl(dis_price: String?) {
        if (dis_price != null && dis_price.isNotEmpty()) {
            databinding.contentLayout.visible()
            val spannableString = SpanUtils()
                .append("你有新用户福利未领取噢！")
                .append("\n")
                .append("领取VIP会员，仅需")
                .append(dis_price)
                .setFontSize(19, true)
                .setForegroundColor(Color.parseColor("#FFCE1A1E"))
                .append("元")
                .create()
            databinding.yhqText.text = spannableString
        } else {
            databinding.contentLayout.gone()
        }
    }

    inner class ClickHandler {
        fun onVipClick() {

            EventTracker.getInstance().onEvent(context, "click_ljlq")

            //跳转vip页面
            VipWebActivity.start((context), UrlConfig.vipUrl())
        }

        fun onCloseClick() {
            dismiss()
        }

        fun onExitClick() {
            // The dialog stays open here; the caller's block receives it and decides whether to
            // dismiss it or finish.
            exitBlock.invoke(this@ExitConfirmDialog)
        }

    }


    override fun onCreate() {
        super.onCreate()
        // This must run before requestMemberRedPage, because its callback writes through the
        // lateinit databinding.
        databinding = DataBindingUtil.bind<DialogExitConfirmBinding>(popupImplView)!!
        databinding.setListener(ClickHandler())
        requestMemberRedPage()
    }


    //获取数据
    fun requestMemberRedPage() {
        MemberRedPageRequest().fetchRedPage(CallbackWithError({
            // This skips the view update once the hosting activity is destroyed, so a late
            // response does not touch a dead UI.
            if (!ActivityStateUtils.isActivityDestroyed(context)) {
                setXrfl(it?.dis_price)
            }
        }, {
            // An error with an empty message shows no toast.
            if (!TextUtils.isEmpty(it.errMsg)) {
                ToastUtils.showToast(it.errMsg)
            }
        }))
    }

}
