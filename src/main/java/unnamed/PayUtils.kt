package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask

/**
 * Pays for a VIP plan through the payment SDK and reports the outcome on the main thread.
 * Alipay's resultStatus 9000 is paid, 6001 cancelled, anything else failed.
 */
class PayUtils(private val activity: Activity, private val callback: PayCallback) {

    fun pay(money: String, vipType: String, payType: Int, orderInfo: String?, couponId: Int, isActivity: Int, isAgreement: Int) {
        val order = orderInfo ?: "total_amount=$money&vip_type=$vipType&is_activity=$isActivity&is_agreement=$isAgreement"
        Thread {
            val result = PayTask(activity).payV2(order, true)
            val memo = result["memo"]
            Handler(Looper.getMainLooper()).post {
                when (result["resultStatus"]) {
                    "9000" -> callback.onPaySuccess(memo, payType)
                    "6001" -> callback.onPayCancel(memo, payType)
                    else -> callback.onPayFail(memo, result["result"], payType)
                }
            }
        }.start()
    }
}
