/*
 * Keeps two observable values for a screen: the result of a version check and the load state of
 * the user center entry config. The config request posts a loading state first only when nothing
 * has been loaded yet, and an error replaces the state only in that same case. A failed refresh
 * therefore keeps the earlier successful data on screen.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.network.ResultState
import com.garrilix.show.feed.bean.UserMoreBean
import com.garrilix.show.feed.network.request.MemberRedPageRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiCallback
import unnamed.SuccessCallback
import unnamed.ViewModelRequest

class UserMoreViewModel : BaseViewModel() {

    val userMoreData = MutableLiveData<ResultState<UserMoreBean>>()
    val updateInfoData = MutableLiveData<UpdateInfoBean>()

    /**
     * 请求版本信息
     * @param version String
     */
    fun requestNewVersion(version: String) {
        // Only a success handler is passed, so updateInfoData changes only when a result arrives.
        ViewModelRequest.request(this).checkVersion(version, SuccessCallback {
            updateInfoData.value = it
        })
    }

    /**
     * 请求用户中心入口配置
     */
    fun requestUserMore() {
        // When data is already held, no loading state is posted, so the old content stays visible
        // while the request runs.
        if (userMoreData.value?.data == null) {
            userMoreData.value = ResultState.onAppLoading(null)
        }
        MemberRedPageRequest().request(ApiCallback<UserMoreBean>(success = {
            userMoreData.value = (ResultState.onAppSuccess(it))
        }, error = {
            if (userMoreData.value?.data == null) {
                // This is skipped when earlier data exists, which keeps the last success visible.
                userMoreData.value = (ResultState.onAppError(it.errMsg))
            }
        }))
    }

}
