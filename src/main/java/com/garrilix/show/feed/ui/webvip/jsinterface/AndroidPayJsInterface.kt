/*
 * Connects a web page's payment request to native payment and reports the outcome back to the
 * page. The page calls startPay, which hands the order to PayUtils. PayUtils answers through the
 * callback built in init, and each answer becomes a JSON H5PayResult passed to the page's
 * payCallback function. A successful payment also sets the VIP flag, posts a VipEvent and finishes
 * the activity.
 */
package com.garrilix.show.feed.ui.webvip.jsinterface

import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.activity.ComponentActivity

import com.google.gson.Gson
import com.garrilix.common.event.VipEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.BaseJsInterface
import com.garrilix.show.feed.ui.webvip.H5PayResult

import org.greenrobot.eventbus.EventBus

import unnamed.PayCallback
import unnamed.PayUtils
import unnamed.UrlConfig

class AndroidPayJsInterface(var activity: ComponentActivity, var webView: WebView) : BaseJsInterface() {
    val TAG = "JsInteraction"
    private var money: String? = null
    private var vipType: String?=null
    private var payType: Int = 0
    private var is_agreement:Int = 0
    val payUtils: PayUtils
    private var vip_type = 0

    init {
        // Result codes sent to the page are 0 on cancel, -1 on failure and 1 on success, and a
        // null message becomes an empty string.
        payUtils = PayUtils(activity, object :PayCallback {
            override fun onPayCancel(msg:String?, payType: Int) {
                callJsPayResult(payType, 0, msg?:"")
            }

            override fun onPayFail(msg:String?, extra: String?, payType: Int) {
                callJsPayResult(payType, -1, msg?:"")
            }

            // Finishing the activity comes last, after the VIP state is stored, the event is
            // posted and the result is handed to the page.
            override fun onPaySuccess(msg: String?, payType: Int) {
                ToastUtils.showToast("会员已开通")
                UrlConfig.setVip(true)
                EventBus.getDefault().post(VipEvent(true))
                callJsPayResult(payType, 1, "")
                activity?.finish()
            }



        })
    }

    companion object {
        private const val CODE_SUCCESS = 1
        private const val CODE_FAIL = -1
        private const val CODE_CANCEL = 0
    }

    private fun callJsPayResult(payType: Int, code: Int, msg: String) {

        val jsonResult = jsonResult(payType, code, msg)
        Log.d(TAG, jsonResult.toString())
        // The JSON sits inside single quotes in a javascript: URL, so the page receives it as a
        // string argument to payCallback.
        webView.loadUrl("javascript:payCallback('$jsonResult')")

    }

    private fun jsonResult(payType: Int, code: Int, msg: String): String {
        // A payType of 1 is reported as "wx", and any other value, such as 2, is reported as
        // "zfb".
        val result = H5PayResult(if (1 == payType) "wx" else "zfb", code, msg)
        return Gson().toJson(result)
    }

    @JavascriptInterface
    fun startPay(money: String, vipType: String, payType: Int, isActivity: Int,is_agreement:Int) {
        Log.d(TAG, "startPay() called with: money = $money, vipType = $vipType, payType = $payType, actionType = $isActivity, is_agreement = $is_agreement")
        this.money = money
        this.vipType = vipType
        this.payType = payType
        this.is_agreement = is_agreement
        this.vip_type = if (TextUtils.isEmpty(vipType)) 0 else Integer.parseInt(vipType)
        // Only payType 2 is passed through as 2. Every other value, for example 0 or 3, goes to
        // PayUtils as 1.
        if (payType == 2) {
            payUtils.pay(money, vipType, 2, null, 0, isActivity, is_agreement)
        } else { // 微信支付
            payUtils.pay(money, vipType, 1, null, 0, isActivity, is_agreement)
        }

    }



}
