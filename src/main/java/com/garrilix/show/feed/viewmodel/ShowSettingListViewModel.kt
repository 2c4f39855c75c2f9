/*
 * Backs a settings screen that pages through the user's call list or ringtone list, fetches a VIP
 * guide dialog and cancels a stored ringtone. Both list loaders share page and resultLiveData, so
 * the two lists write to the same state and counter. Each list call posts loading only while no
 * data is shown, then a success or error UiState; the dialog and cancel calls answer through
 * caller callbacks instead.
 */
package com.garrilix.show.feed.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData

import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.network.UiState
import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.feed.network.request.MemberRedPageRequest

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ApiCallback
import com.garrilix.show.feed.network.request.HttpRequest
import unnamed.SuccessCallback

class ShowSettingListViewModel : BaseViewModel() {

    // 请求结果
    val resultLiveData = MutableLiveData<UiState<Any>>()

    val vipGuideLiveData = MutableLiveData<VipGuideDialogBean>()

    var page = 1

    var totalPages: Int = 0

    /**
     * 获取我的拨号列表
     */
    fun requestMineCallList(integer: Int?) {

        // An argument of 2 asks for the next page; null or any other value starts again at page 1,
        // so page 3 with 2 requests page 4.
        if (integer == null || integer.toInt() != 2)
            page = 1
        else {
            page++
        }

        // Loading is posted only when nothing is shown yet, so a list already on screen stays
        // visible while paging or refreshing.
        val state = resultLiveData.value
        if (state?.data == null)
            resultLiveData.value = UiState.loading(null)

        MemberRedPageRequest().fetchMineCall(page.toString(),
            ApiCallback(success = {
                resultLiveData.value = UiState.success(it)
            },
                error = {
                    if (page > 1) {
                        // A failed later page steps page back, so the next paging call asks for
                        // the same page again; the current data is kept in the error state.
                        --page
                        resultLiveData.value = UiState.error(
                            errMsg = "",
                            data = resultLiveData.value?.data,
                            errMsgDetail = ""
                        )
                    } else {
                        // A first-page failure shows the network error only when no data is on
                        // screen; otherwise the existing list is left as it is.
                        if (resultLiveData.value?.data == null) {
                            resultLiveData.value = UiState.error(
                                errMsg = "网络连接失败",
                                data = resultLiveData.value?.data,
                                errMsgDetail = "请检查你的网络"
                            )
                        }
                    }
                }
            )
        )
    }

    // 我的铃声列表
    fun requestMineRingList(integer: Int?) {
        if (integer == null || integer.toInt() != 2)
            page = 1
        else {
            page++
        }
        val state = resultLiveData.value
        if (state?.data == null)
            resultLiveData.value = UiState.loading(null)

        MemberRedPageRequest().fetchMineRing(page.toString(),
            ApiCallback(success = {
                resultLiveData.value = UiState.success(it)
            },
                error = {
                    if (page > 1) {
                        --page
                        resultLiveData.value = UiState.error(
                            errMsg = "",
                            data = resultLiveData.value?.data,
                            errMsgDetail = ""
                        )
                    } else {
                        if (resultLiveData.value?.data == null) {
                            resultLiveData.value = UiState.error(
                                errMsg = "网络连接失败",
                                data = resultLiveData.value?.data,
                                errMsgDetail = "请检查你的网络"
                            )
                        }
                    }
                }
            )
        )
    }

    fun requestVipDialog(callback: (VipGuideDialogBean?) -> Unit) {
        HttpRequest.of(this).vipDialog(SuccessCallback { callback(it) })
    }

    /**
     * 取消收藏铃声
     *
     * @param vedio_id 视频id
     */
    fun requestQuXiaoStoreRingtone(vedio_id: String, callback: (Boolean) -> Unit) {
        // callback gets true only for a non-null reply; on error it is not called, and a toast
        // appears only if there is a message.
        MemberRedPageRequest().cancelStore(vedio_id,
            ApiCallback(success = {
                callback(it != null)
            },
                error = {
                    if (!TextUtils.isEmpty(it.errMsg)) {
                        ToastUtils.show(it.errMsg)
                    }
                }))
    }
}
