/*
 * Handles the pay tap as a no-argument callback: it logs a click event, then asks the view model
 * for WeChat Pay when the stored IS_VIP_WECHAT_PAY flag is true, and for Alipay otherwise.
 */
package com.garrilix.show.video.ui.fragment

import com.garrilix.common.app.App
import com.garrilix.show.video.viewmodel.PayForVipViewModel
import unnamed.Analytics
import unnamed.SpHelper

/**
 * 去支付逻辑
 */
internal class PayForVipFragmentProxyClickToPayClosure1x1x1(private val viewModel: PayForVipViewModel) :(() -> Unit){
    override fun invoke() {
        Analytics.getInstance().onEvent(App.context, "mfld_click_ljzf")
        if (SpHelper.getBoolean("IS_VIP_WECHAT_PAY"))
            viewModel.requestWechatPay()
        else viewModel.requestALiPay()
    }

}
