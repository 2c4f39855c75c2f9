/*
 * Holds red-page data loaded by MemberRedPageRequest and runs a countdown stored in
 * countDownLiveData. The countDownReady flag gates the countdown: startCountDown clears it to
 * launch a single loop, and resetCountDownReady sets it again, which stops that loop and allows a
 * new start.
 */
package com.garrilix.show.feed.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.feed.bean.MemberRedPageBean
import com.garrilix.show.feed.network.request.MemberRedPageRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CallbackWithError

class MemberRedViewModel : BaseViewModel() {
    val redPageLiveData = MutableLiveData<MemberRedPageBean>()
    val countDownLiveData = MutableLiveData<Long>(0)

    @Volatile
    private var countDownReady = true

    /**
     * 重置计时任务
     */
    fun resetCountDownReady() {
        countDownReady = true
    }

    /**
     * 触发倒计时，已经开始的任务或者时间无效的都不会计时
     */
    fun startCountDown() {
        // No countdown starts while the remaining value is zero, negative or null.
        if ((countDownLiveData.value ?: 0) <= 0L) {
            return
        }
        if (!countDownReady) {
            return
        }
        countDownReady = false
        viewModelScope.launch(Dispatchers.Default) {
            if (countDownReady) {
                return@launch
            }
            delay(100)
            while (true) {
                // Each pass subtracts 200 after about 100 ms, so 1000 becomes 800 and then 600.
                // The loop does not stop at zero and ends only once countDownReady is true again.
                countDownLiveData.postValue(countDownLiveData.value!! - 200)
                if (countDownReady) {
                    break
                }
                delay(100)
            }
        }
    }

    fun requestMemberRedPage() {
        MemberRedPageRequest().fetchRedPage(CallbackWithError({
            redPageLiveData.value = it
        }, {
            // An error with an empty message shows no toast.
            if (!TextUtils.isEmpty(it.errMsg)) {
                ToastUtils.showToast(it.errMsg)
            }
        }))
    }

}
