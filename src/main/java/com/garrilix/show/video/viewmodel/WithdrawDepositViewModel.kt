/*
 * Drives a withdrawal screen by publishing its state through LiveData fields the view observes. It
 * fetches gold-coin withdrawal settings, binds WeChat, Alipay and a phone verification, and
 * submits withdrawals. WeChat binding is a chain: getWechatAccessToken calls getWechatUserInfo on
 * success, which stores the profile globally and then calls bindWechatInfo. Alipay binding first
 * needs requestGetALiPayAuth to publish an auth string, and bindALiPayInfo then takes the values
 * the caller obtains with it. Bind results go to global app state and to persisted SpHelper flags.
 */
package com.garrilix.show.video.viewmodel

import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appState
import com.garrilix.common.model.callshow.BaseRequestModel
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.model.callshow.DepositSuccessModel
import com.garrilix.common.model.callshow.YiDunVerifyModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.net.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.ResultPair
import unnamed.SpHelper
import unnamed.addWithdrawNum
import unnamed.aliPayAuth
import unnamed.bindAliPay
import unnamed.bindWechat
import unnamed.bindYiDun
import unnamed.callShowGoldCoin
import unnamed.verifyYiDun
import unnamed.withdrawDeposit

class WithdrawDepositViewModel : BaseViewModel() {

    // 来电秀金币提现数据
    val goldCoinResult = MutableLiveData<CallShowGoldCoinModel.Result>()

    val yiDunVerifyResult = MutableLiveData<YiDunVerifyModel.Result>()
    val depositSuccessResult = MutableLiveData<DepositSuccessModel.Result>()
    /**
     * Filled only by requestAddWithDrawNum, and only with a non-null response.
     */
    val bindResult = MutableLiveData<BaseRequestModel>()

    // 绑定状态监测
    val wechatBoundFlag = MutableLiveData<Boolean?>()
    /**
     * Both flags start true in init and are not written again in this class; the global bind flags
     * live in appState.
     */
    val aliBoundFlag = MutableLiveData<Boolean?>()
    val goldText = MutableLiveData<String>()
    val cashAmount = MutableLiveData<String>()
    val tipText1 = MutableLiveData<String>()
    val tipText2 = MutableLiveData<String>()
    /**
     * Parsed from tTxt3 in compact HTML mode by requestCallShowWithDrawDeposit.
     */
    val tipHtml = MutableLiveData<Spannable>()
    val vipRedText = MutableLiveData<String>()
    val vipCashText = MutableLiveData<String>()
    val withdrawTypeText = MutableLiveData<String>()
    val cashSpan = MutableLiveData<SpannableStringBuilder?>()

    /**
     * Set once in init from the stored VIP flag; this flag and vipWithdrawFlag always hold
     * opposite values.
     */
    val normalWithdrawFlag = MutableLiveData<Boolean>()
    val vipWithdrawFlag = MutableLiveData<Boolean>()

    val rewardUrl = MutableLiveData<String>()
    val customerServiceUrl = MutableLiveData<String>()
    /**
     * Holds the auth string from requestGetALiPayAuth, and stays unset if the response is null.
     */
    val aliPayAuthStr = MutableLiveData<String?>()

    // 提现方式：false 微信，true 支付宝
    val depositType = MutableLiveData(false)

    /**
     * Becomes "isBindWechat" or "isBindALiPay" after the matching bind succeeds.
     */
    val bindStatus = MutableLiveData<String>()
    /**
     * Set true only when a withdrawal fails with error code 11004; any other failure shows a toast
     * instead.
     */
    val bindRequiredFlag = MutableLiveData<Boolean>()


    /**
     * Second step of the WeChat chain; on a failed request it does nothing, so no bind is
     * attempted.
     */
    private fun getWechatUserInfo(access_token: String?, openid: String?) {
        requestNoCheck({apiService.getUserInfo(access_token, openid)},success =  {
            //设置全局 微信信息
            appState().wechatUserInfo.value = it
            bindWechatInfo(it.openid, it.unionid, it.sex.toString() + "", it.nickname, it.headImgUrl, it.city, it.province)
        }, error = {
            // 请求用户信息失败
        })
    }

    /**
     * Only success is handled here; on failure no toast is shown and no state changes.
     */
    private fun bindWechatInfo(open_id: String?, union_id: String?, sex: String?, nick_name: String?, head_img_url: String?, ext_binding_vip: String?, ext_ahw: String?) {
        RequestLauncher.create(this).bindWechat(open_id, union_id, sex, nick_name, head_img_url, ext_binding_vip, ext_ahw,
            ResultHandler(onSuccess = {
                SpHelper.put("IS_SUCCESS_WECHAT", true)
                ToastUtils.showShort("绑定微信成功")
                bindStatus.value = "isBindWechat"
            })
        )
    }

    /**
     * On success, persists the phone flag and sets the global phoneBoundFlag; on failure, shows
     * the server's errMsg.
     */
    fun bindYDInfo(token: String, accessToken: String) {
        RequestLauncher.create(this).bindYiDun(token, accessToken,ResultPair(onSuccess = {
            SpHelper.put("IS_SUCCESS_PHONE", true)
            ToastUtils.showShort("认证手机号成功")
            appState().phoneBoundFlag.value = true
        }, onFailed = {
            ToastUtils.showShort(it.errMsg)
        }))
    }

    fun requestAddWithDrawNum() {
        RequestLauncher.create(this).addWithdrawNum(ResultHandler(onSuccess={
            if (it!=null){
                bindResult.value=it
            }
        }))

    }

    fun requestYiDunVerify(validate: String, captchaId: String) {
        RequestLauncher.create(this).verifyYiDun(validate, captchaId, ResultHandler(onSuccess ={
            if (it!=null){
                yiDunVerifyResult.value=it
            }
        }))

    }

    /**
     * The result reaches depositSuccessResult on success, and bindRequiredFlag or a toast on
     * failure.
     */
    fun requestWithdrawDeposit(type: String, withdraw_id: String, pay_type: String, gold_coin_flag: Int) {
        RequestLauncher.create(this).withdrawDeposit(type,  withdraw_id, pay_type,gold_coin_flag, ResultPair(onSuccess = {
            depositSuccessResult.value=it
        }, onFailed = {
            if (it.errCode==11004){
                bindRequiredFlag.value=true
            }else{
                ToastUtils.showShort(it.errMsg)
            }
        }))
    }


    /**
     * Entry point of the WeChat bind chain; a token error is shown as a toast and the chain stops.
     */
    fun getWechatAccessToken(appid: String, secret: String, code: String, grant_type: String) {
        requestNoCheck({apiService.getAccessToken(appid, secret, code, grant_type)},success = {
            getWechatUserInfo(it.accessToken, it.openid)
        }, error = {
            ToastUtils.showShort("错误:${it.errorMsg}")
        })
    }

    /**
     * Spreads one response over many LiveData fields; a null result leaves every field unchanged.
     */
    fun requestCallShowWithDrawDeposit() {
        RequestLauncher.create(this).callShowGoldCoin(ResultHandler(onSuccess ={ result ->
            result?.apply {
                goldCoinResult.value=this
                rewardUrl.value=this.gZeUrl
                customerServiceUrl.value=this.kefuUrl
                tipText1.value=this.tTxt1
                tipText2.value=this.tTxt2
                // Html.fromHtml returns a Spanned, which is cast to Spannable here for the field's
                // type.
                tipHtml.value= Html.fromHtml(this.tTxt3,Html.FROM_HTML_MODE_COMPACT) as Spannable
                vipRedText.value=this.vipRed
                vipCashText.value=this.glTixianYuanVip
                // For example, glTixian 500 gives "（500金币）".
                goldText.value="（"+this.glTixian+"金币）"
                cashAmount.value=this.glTixianYuan.toString()
                // A flag is true only when the field equals "true" exactly; any other value,
                // including null, gives false.
                appState().wechatBindFlag.value = this.wxIsBn == "true"
                appState().alipayBindFlag.value = this.zfIsBn == "true"
            }
        }))

    }

    fun requestGetALiPayAuth() {
        RequestLauncher.create(this).aliPayAuth(ResultHandler(onSuccess ={
            if (it!=null){
                aliPayAuthStr.value=it.authStr
            }
        }))
    }

    fun bindALiPayInfo(user_id: String, alipay_open_id: String, auth_code: String) {
        RequestLauncher.create(this).bindAliPay(user_id, alipay_open_id, auth_code, ResultHandler(onSuccess ={
            SpHelper.put("IS_SUCCESS_ALIPAY", true)
            ToastUtils.showShort("绑定支付宝成功")
            bindStatus.value = "isBindALiPay"
        }))
    }

    /**
     * Reads the stored VIP flag three times, so all three fields reflect the same stored value.
     */
    init {
        wechatBoundFlag.value = true
        aliBoundFlag.value = true
        wechatBoundFlag.value = true
        aliBoundFlag.value = true
        // With the VIP flag stored as true, the text is "极速提现", normalWithdrawFlag is false and
        // vipWithdrawFlag is true.
        withdrawTypeText.value=if (SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW")) "极速提现" else "普通提现"
        normalWithdrawFlag.value=!SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW");
        vipWithdrawFlag.value= SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW");
    }
}
