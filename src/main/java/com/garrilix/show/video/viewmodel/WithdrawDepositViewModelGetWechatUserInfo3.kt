/*
 * Shows a short toast with the error message of the AppException it receives.
 */
package com.garrilix.show.video.viewmodel

import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

/**
 * 获取微信用户信息失败时提示错误
 */
internal object WithdrawDepositViewModelGetWechatUserInfo3 : Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
        ToastUtils.showShortFormat("错误:${it.errorMsg}")
    }
}
