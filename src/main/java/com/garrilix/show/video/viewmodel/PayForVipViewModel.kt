/*
 * Holds the VIP purchase screen's state as LiveData that the UI observes, and fills it from
 * requests made through `launcher`. `requestInfoForVip` copies the VIP offer into the count, flag
 * and price fields. `requestToolUser` can only switch the VIP flag on, and then saves it and
 * changes the button text. The two pay requests publish the order result, or toast the error
 * message on failure. A null result from any request is dropped, so earlier values stay in place.
 */
package com.garrilix.show.video.viewmodel

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.ALiPayModel
import com.garrilix.common.model.callshow.PayForVipBean
import com.garrilix.common.model.callshow.WeChatPayModel
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultHandler
import unnamed.ResultWithErrorHandler
import unnamed.SpHelper
import unnamed.launcher

class PayForVipViewModel : BaseViewModel() {

    val vipInfo: MutableLiveData<PayForVipBean.Result> = MutableLiveData()

    val wechatPayResult: MutableLiveData<WeChatPayModel.Result> = MutableLiveData()

    val alipayResult: MutableLiveData<ALiPayModel.Result> = MutableLiveData()

    //显示vip状态
    val vipNumDefault: MutableLiveData<String> = MutableLiveData()
    val vipButtonText: MutableLiveData<String> = MutableLiveData()
    val vipBadgeText: MutableLiveData<String> = MutableLiveData()
    val vipNumText: MutableLiveData<String> = MutableLiveData()
    val vipPriceSpan = MutableLiveData<SpannableStringBuilder>()
    val vipFlag = MutableLiveData<Boolean>()
    val vipPrice: MutableLiveData<String> = MutableLiveData()
    val yuanPrice: MutableLiveData<String> = MutableLiveData()
    val vipStatus: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Defaults apply until a response arrives: button "开通", not VIP, count "0".
     */
    init {
        vipButtonText.value = "开通"
        vipFlag.value = false
        vipNumDefault.value = "0"
    }

    fun requestInfoForVip() {
        launcher.requestVipInfo(
            ResultHandler { result ->
                if (result != null) {
                    vipInfo.value = result
                    vipNumDefault.value = result.vipNum.toString()
                    // Only the exact string "1" counts as VIP, and any other value gives false.
                    vipFlag.value = result.isVip == "1"
                    vipPrice.value = result.vipPrice
                    // Adds the per-month suffix, so a yuanPrice of 30 shows as "30/月".
                    yuanPrice.value = "${result.yuanPrice}/月"
                }
            })
    }

    fun requestToolUser() {
        launcher.requestToolUserInfo(
            ResultHandler {
                it?.let {
                    vipFlag.value = it.vip.isVip == "1"
                    // Only the VIP case is handled, so a non-VIP answer leaves the saved flag and
                    // the button text as they were.
                    if (vipFlag.value == true) {
                        SpHelper.encode("IS_VIP_MAGIC_CALL_SHOW", true)
                        vipButtonText.value = "已开通"
                    }
                }
            })
    }

    fun requestWechatPay() {
        launcher.requestWechatPay(
            ResultWithErrorHandler(
                resultHandler = { if (it != null) wechatPayResult.value = it },
                failHandler = { ToastUtils.showToast(it.errMsg) }
            )
        )
    }

    fun requestALiPay() {
        launcher.requestAliPay(
            ResultWithErrorHandler(
                resultHandler = { if (it != null) alipayResult.value = it },
                failHandler = { ToastUtils.showToast(it.errMsg) }
            )
        )
    }
}
