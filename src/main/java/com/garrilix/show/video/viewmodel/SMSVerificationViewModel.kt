/*
 * Drives phone binding by SMS code. One request asks for a code, and the other binds the phone
 * using that code. Both report failures as a short toast of the error message.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultWithErrorHandler
import unnamed.bindPhoneInfo
import unnamed.getVerificationCode
import unnamed.launcher

class SMSVerificationViewModel : BaseViewModel() {
    val bindSuccess: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Success only shows a toast, because the code is not read back here.
     */
    fun getVerificationCode(phone: String) {
        launcher.getVerificationCode(
            phone,
            ResultWithErrorHandler(
                resultHandler = { ToastUtils.showShort("获取验证码成功") },
                failHandler = { ToastUtils.showShort(it.errMsg) }
            )
        )
    }

    /**
     * `bindSuccess` is only ever set to true, and a failure toasts without changing it.
     */
    fun bindPhoneInfo(phone: String, code: String) {
        launcher.bindPhoneInfo(
            phone, code, ResultWithErrorHandler(
                resultHandler = { bindSuccess.value = true },
                failHandler = { ToastUtils.showShort(it.errMsg) }
            )
        )
    }

}
