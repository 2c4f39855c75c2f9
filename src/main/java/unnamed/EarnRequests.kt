package unnamed

import com.garrilix.common.bean.DrawVideoBean
import com.garrilix.common.bean.DvCircleRedBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.model.callshow.ALiAccessTokenModel
import com.garrilix.common.model.callshow.BaseRequestModel
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.model.callshow.DepositSuccessModel
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.common.model.callshow.YiDunVerifyModel
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.RequestParams
import com.garrilix.common.utils.ToastUtils
import com.zzxy.httplibrary.HttpServiceFactory
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import java.lang.reflect.Type

// The earn-money tab's requests (draw feed gold, red packets, withdrawals, bindings), as the view
// models call them on RequestLauncher.

private val api: ApiService get() = HttpServiceFactory.getInstance().create(ApiService::class.java)
private val header get() = RequestParams.buildHeader(true, false)

/** Hands a result to onSuccess and a failure to onFailed (errCode is the server's status). */
private fun <T> send(call: Call<QdResponse>, type: Type, onSuccess: (T?) -> Unit, onFailed: ((RequestFailModel) -> Unit)?) {
    ApiRequest.enqueue(call, type, object : ApiRequest.RequestCallback<T> {
        override fun onSuccess(data: T, code: Int, msg: String?) = onSuccess(data)

        override fun onFailure(isTokenValid: Boolean, httpCode: Int, message: String?) {
            if (onFailed != null) onFailed(RequestFailModel(httpCode, message ?: ""))
            else if (isTokenValid && !message.isNullOrEmpty()) ToastUtils.showShort(message)
        }
    })
}

private fun <T> send(call: Call<QdResponse>, type: Type, handler: ResultHandler<T>) = send(call, type, handler.onSuccess, null)

fun RequestLauncher.requestPageData(type: String, handler: SuccessErrorHandler<DrawVideoBean>) =
    send(api.requestPageData(header, RequestParams.valueParams("type" to type)), DrawVideoBean::class.java, handler.onSuccess, handler.onError)

fun RequestLauncher.requestPageChangeData(handler: ResultHandler<BaseRequestModel>) =
    send(api.requestPageChangeData(header, RequestParams.commonParams()), BaseRequestModel::class.java, handler)

fun RequestLauncher.requestDspVideo(handler: ResultHandler<java.util.Objects>) =
    send(api.requestDspVideo(header, RequestParams.commonParams()), BaseRequestModel::class.java, ResultHandler<Any> { handler.onSuccess(null) })

fun RequestLauncher.requestFirstRed(handler: ResultHandler<DvCircleRedBean>) =
    send(api.requestFirstRed(header, RequestParams.commonParams()), DvCircleRedBean::class.java, handler)

/** ecpm: the eCPM of the reward ad that was watched. */
fun RequestLauncher.requestDvCircleRed(ecpm: String, handler: SuccessErrorHandler<DvCircleRedBean>) =
    send(api.requestDvCircleRed(header, RequestParams.valueParams("ecpm" to ecpm)), DvCircleRedBean::class.java, handler.onSuccess, handler.onError)

fun RequestLauncher.requestVipDialog(handler: ResultHandler<VipGuideDialogBean>) =
    send(api.requestVipDialog(header, RequestParams.commonParams()), VipGuideDialogBean::class.java, handler)

fun RequestLauncher.callShowGoldCoin(handler: ResultHandler<CallShowGoldCoinModel.Result>) =
    send(api.callShowGoldCoin(header, RequestParams.commonParams()), CallShowGoldCoinModel.Result::class.java, handler)

fun RequestLauncher.withdrawDeposit(type: String, withdrawId: String, payType: String, goldCoinFlag: Int, handler: ResultPair<DepositSuccessModel.Result>) =
    send(api.withdrawDeposit(header, RequestParams.valueParams("type" to type, "withdraw_id" to withdrawId, "pay_type" to payType,
        "gold_coin_flag" to goldCoinFlag.toString())), DepositSuccessModel.Result::class.java, handler.onSuccess, handler.onFailed)

fun RequestLauncher.addWithdrawNum(handler: ResultHandler<BaseRequestModel>) =
    send(api.addWithdrawNum(header, RequestParams.commonParams()), BaseRequestModel::class.java, handler)

fun RequestLauncher.getWithdrawalsRecord(handler: ResultHandler<WithdrawalsRecordModel.Result>) =
    send(api.getWithdrawalsRecord(header, RequestParams.commonParams()), WithdrawalsRecordModel.Result::class.java, handler)

fun RequestLauncher.aliPayAuth(handler: ResultHandler<AliPayAuthModel>) =
    send(api.aliPayAuth(header, RequestParams.commonParams()), AliPayAuthModel::class.java, handler)

fun RequestLauncher.bindWechat(openId: String?, unionId: String?, sex: String?, nickName: String?, headImgUrl: String?, city: String?,
                               province: String?, handler: ResultHandler<BaseRequestModel>) =
    send(api.bindWechat(header, RequestParams.valueParams("open_id" to (openId ?: ""), "union_id" to (unionId ?: ""), "sex" to (sex ?: ""),
        "nick_name" to (nickName ?: ""), "head_img_url" to (headImgUrl ?: ""), "city" to (city ?: ""), "province" to (province ?: ""))),
        BaseRequestModel::class.java, handler)

fun RequestLauncher.bindAliPay(userId: String, openId: String, authCode: String, handler: ResultHandler<ALiAccessTokenModel>) =
    send(api.bindAliPay(header, RequestParams.valueParams("user_id" to userId, "alipay_open_id" to openId, "auth_code" to authCode)),
        ALiAccessTokenModel::class.java, handler)

fun RequestLauncher.bindYiDun(token: String, accessToken: String, handler: ResultPair<BaseRequestModel>) =
    send(api.bindYiDun(header, RequestParams.valueParams("token" to token, "access_token" to accessToken)), BaseRequestModel::class.java,
        handler.onSuccess, handler.onFailed)

fun RequestLauncher.verifyYiDun(validate: String, captchaId: String, handler: ResultHandler<YiDunVerifyModel.Result>) =
    send(api.verifyYiDun(header, RequestParams.valueParams("validate" to validate, "captcha_id" to captchaId)), YiDunVerifyModel.Result::class.java, handler)

fun RequestLauncher.getVerificationCode(phone: String, handler: ResultWithErrorHandler<BaseRequestModel>) =
    send(api.getVerificationCode(header, RequestParams.valueParams("phone" to phone)), BaseRequestModel::class.java, handler.resultHandler, handler.failHandler)

fun RequestLauncher.bindPhoneInfo(phone: String, code: String, handler: ResultWithErrorHandler<BaseRequestModel>) =
    send(api.bindPhoneInfo(header, RequestParams.valueParams("phone" to phone, "code" to code)), BaseRequestModel::class.java,
        handler.resultHandler, handler.failHandler)

/** The Alipay sign-in order string the server signs. */
class AliPayAuthModel(val authStr: String = "")
