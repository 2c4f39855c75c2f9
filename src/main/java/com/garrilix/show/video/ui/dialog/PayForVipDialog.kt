/*
 * Shows a full-screen VIP payment popup. It fills price and label views from the constructor
 * strings, runs a scrolling notice marquee over loopData when that list has items, and lets the
 * user pick WeChat Pay or Alipay. The choice is not passed to confirmCallback. It is written to
 * SpHelper under "IS_VIP_WECHAT_PAY" whenever it changes, and that flag is the only place the
 * dialog keeps it. Confirm runs confirmCallback and then dismisses. The close icon is made visible
 * only after 3 seconds, and it logs an analytics event before dismissing.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.common.app.App
import com.garrilix.mvvm.widget.RotateTextView
import com.garrilix.mvvm.widget.marquenn.MarqueeView
import com.garrilix.mvvm.widget.marquenn.NoticeAdapter
import com.garrilix.show.R
import com.lxj.xpopup.impl.FullScreenPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.SpHelper

class PayForVipDialog(
    context: Context,
    private val loopData: List<String>,
    private val vipYj1: String,
    private val vipYj2: String,
    private val vipYj3: String,
    private val vipXj1: String,
    private val vipXj2: String,
    private val vipXj3: String,
    private val vipXianRen: String,
    private val confirmCallback:()->Unit,
) : FullScreenPopupView(context) {
    /**
     * Assigned at the start of onCreate; startMarquee reads it, so it must only be called after
     * that assignment.
     */
    private lateinit var marqueeView: MarqueeView


    override fun getImplLayoutId(): Int = R.layout.dialog_pay_for_vip

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        marqueeView = findViewById(R.id.marqueeView)
        val tvWeChatPay = findViewById<TextView>(R.id.tvWeChatPay)
        val tvALiPay = findViewById<TextView>(R.id.tvALiPay)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val tvRotateView = findViewById<RotateTextView>(R.id.tvRotateView)

        // The three vipYj strings are joined with no separator into the single tvOldPrice view.
        findViewById<TextView>(R.id.tvOldPrice).text = vipYj1+vipYj2+vipYj3
        findViewById<TextView>(R.id.tvNowPrice1).text = vipXj1
        findViewById<TextView>(R.id.tvNowPrice2).text = vipXj2
        findViewById<TextView>(R.id.tvNowPrice3).text = vipXj3
        // Only vipXj2 is used as the amount in the confirm label; vipXj1 and vipXj3 appear only in
        // their own price views.
        tvConfirm.text = "支付${vipXj2}元开通会员"
        tvRotateView.text = vipXianRen
        tvRotateView.degrees = 322
        // 默认选中微信支付
        tvWeChatPay.isSelected = true
        // Writes the default so the stored flag matches the visible selection even if the user
        // never taps. Without it, a false value left from an earlier Alipay choice would remain
        // while WeChat Pay appears selected.
        SpHelper.putBoolean("IS_VIP_WECHAT_PAY", true)
        // With an empty list no adapter is attached and flipping never starts.
        if (loopData.isNotEmpty()){
            startMarquee()
        }

        //3秒后显示关闭图标
        GlobalScope.launch(Dispatchers.Main) {
            delay(3000)
            ivClose.visibility = View.VISIBLE
        }

        // Both pay handlers keep exactly one option selected and write the matching flag value.
        tvWeChatPay.setOnClickListener {
            selectWeChatPay(tvWeChatPay,tvALiPay,it)
        }

        tvALiPay.setOnClickListener {
            selectAliPay(tvALiPay,tvWeChatPay,it)
        }

        ivClose.setOnClickListener {
            onCloseClick(it)
        }
        
        tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }

    }

    /**
     * The callback runs before dismiss, so it executes while the popup is still shown.
     */
    private fun onConfirmClick(view: View) {
        confirmCallback.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        Analytics.getInstance().onEvent(App.appContext, "mfld_shut_hyzhtc")
        dismiss()
    }

    private fun selectWeChatPay(tvWeChatPay: TextView, tvALiPay: TextView, it: View) {
        tvWeChatPay.isSelected = true
        tvALiPay.isSelected = false
        SpHelper.putBoolean("IS_VIP_WECHAT_PAY", true)
    }

    private fun selectAliPay(tvALiPay: TextView, tvWeChatPay: TextView, it: View) {
        tvALiPay.isSelected = true
        tvWeChatPay.isSelected = false
        SpHelper.putBoolean("IS_VIP_WECHAT_PAY", false)
    }

    override fun getPopupHeight(): Int  = 0

    override fun getPopupWidth(): Int = 0
    /**
     * Inside apply, this is the adapter. It is registered and flipping starts before setData hands
     * it the items.
     */
    private fun startMarquee() {
        val marqueeFactory = NoticeAdapter(context).apply {
            marqueeView.setMarqueeFactory(this)
            marqueeView.startFlipping()
            setData(loopData)
        }
    }
}
