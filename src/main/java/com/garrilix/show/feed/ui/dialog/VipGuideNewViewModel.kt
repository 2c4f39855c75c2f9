/*
 * Holds the popup's server info in one LiveData that the dialog observes and also reads directly
 * for its free-use check. requestTanchuangInfo fills it with the reply, or with null on error.
 * requestXiaohaoAdNum sends a separate request whose result is dropped.
 */
package com.garrilix.show.feed.ui.dialog

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.TanchuangInfoBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.RequestCallback
import unnamed.RequestHelper

/**
 * 会员引导弹窗ViewModel
 */
class VipGuideNewViewModel : BaseViewModel() {

    // 弹窗信息
    private val mTanchuangInfo = MutableLiveData<TanchuangInfoBean>()

    /**
     * 请求弹窗信息
     */
    fun requestTanchuangInfo() {
        // Setting null on error makes observers receive null, and it makes hasFreeNum return
        // false.
        RequestHelper.of(this)
            .requestTanchuangInfo(
                RequestCallback(
                    success = {
                        mTanchuangInfo.value = it
                    },
                    error = {
                        mTanchuangInfo.value = null
                    }
                )
            )
    }

    /**
     * 是否有免费次数
     */
    fun hasFreeNum(): Boolean {
        // A missing value or num of 0 gives false. For example, num 3 gives true.
        return (mTanchuangInfo.value?.num ?: 0) > 0
    }

    /**
     * 获取弹窗信息LiveData
     */
    fun getTanchuangInfo(): MutableLiveData<TanchuangInfoBean> {
        // Returns the backing MutableLiveData itself, so callers could also write to it.
        return mTanchuangInfo
    }

    /**
     * 请求广告次数接口，不处理结果
     */
    fun requestXiaohaoAdNum() {
        // Both callbacks are empty, so success and failure look the same to the caller.
        RequestHelper.of(this)
            .requestXiaohaoAdNum(
                RequestCallback(
                    success = { },
                    error = { }
                )
            )
    }
}
