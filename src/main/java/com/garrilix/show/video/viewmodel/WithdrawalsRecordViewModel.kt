/*
 * Requests the withdrawal record list and publishes each non-null result to recordLiveData for
 * observers.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.getWithdrawalsRecord

class WithdrawalsRecordViewModel : BaseViewModel() {

    /**
     * Only ever set on success with a non-null result, so observers never receive null from this
     * view model.
     */
    val recordLiveData: MutableLiveData<WithdrawalsRecordModel.Result> = MutableLiveData()

    /**
     * 提现记录
     */
    fun requestWithdrawalsRecord() {
        // The request goes through RequestLauncher bound to this view model; only a success
        // handler is passed here.
        RequestLauncher.of(this).getWithdrawalsRecord(ResultHandler({ result: WithdrawalsRecordModel.Result? ->
            if (result != null) {
                // A null result is dropped, so the previous value stays in place.
                recordLiveData.value = result
            }
        }))
    }


}
