/*
 * Keeps the LiveData state for a video feed screen and starts its network requests through
 * RequestLauncher bound to this view model. Each success handler publishes a non-null result to
 * its matching LiveData, so a null result leaves the previous value and notifies no one. Failures
 * of the page-data and circle-red requests go to failure, tagged with a label that names the call.
 * idText is built once, at construction, from the current user id.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.DrawVideoBean
import com.garrilix.common.bean.DvCircleRedBean
import com.garrilix.common.bean.FailedTypeBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.model.callshow.VipGuideDialogBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.SuccessErrorHandler
import unnamed.UserInfoManager
import unnamed.requestDspVideo
import unnamed.requestDvCircleRed
import unnamed.requestFirstRed
import unnamed.requestPageChangeData
import unnamed.requestPageData
import unnamed.requestVipDialog
import java.util.Objects

class DrawVideoViewModel : BaseViewModel() {

    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    /**
     * Starts as an empty string rather than null, so observers always receive a String.
     */
    val selectedType = MutableLiveData<String>("")
    val loading = MutableLiveData<Boolean>()
    val flag = MutableLiveData<Boolean>()
    val failure = MutableLiveData<FailedTypeBean>()

    /**
     * 视频数据放这里
     */
    val videoPage = MutableLiveData<DrawVideoBean>()

    val firstRedDot = MutableLiveData<DvCircleRedBean>()

    val pageRedDot = MutableLiveData<DvCircleRedBean>()

    /**
     * 开通会员弹窗
     */
    val vipGuide = MutableLiveData<VipGuideDialogBean>()

    val idText = MutableLiveData<String>()

    init {
        // Read only once, so a later change of user id does not update this text, e.g. "ID:123".
        idText.value = "ID:${UserInfoManager.getInstance().userId}"
    }

    fun requestDspVideo() {
        // The handler ignores the response, so this call updates no LiveData.
        RequestLauncher.from(this).requestDspVideo(ResultHandler { _: Objects? -> })
    }

    fun requestFirstRed() {
        RequestLauncher.from(this).requestFirstRed(ResultHandler { data: DvCircleRedBean? ->
            if (null != data) {
                // A non-null result from this request is published to pageRedDot.
                pageRedDot.value = data
            }
        })
    }

    /**
     * 视频数据获取
     */
    fun requestPageData(type: String) {
        RequestLauncher.from(this).requestPageData(
            type,
            SuccessErrorHandler(
                onSuccess = { data: DrawVideoBean? ->
                    if (null != data) {
                        videoPage.value = data
                    }
                },
                onError = { f: RequestFailModel ->
                    failure.value = FailedTypeBean(f.errCode, f.errMsg, "requestPageData")
                }
            )
        )
    }

    /**
     * A page of the feed was reached: the server counts the videos watched.
     */
    fun requestPageChangeData() {
        RequestLauncher.from(this).requestPageChangeData(ResultHandler { })
    }

    /**
     * 弹窗数据获取
     */
    fun requestVipDialog() {
        RequestLauncher.from(this).requestVipDialog(ResultHandler { data: VipGuideDialogBean? ->
            if (null != data) {
                vipGuide.value = data
            }
        })
    }

    /**
     * fc is passed to the request unchanged.
     */
    fun requestDvCircleRed(fc: String) {
        RequestLauncher.from(this).requestDvCircleRed(
            fc,
            SuccessErrorHandler(
                onSuccess = { data: DvCircleRedBean? ->
                    if (null != data) {
                        firstRedDot.value = data
                    }
                },
                onError = { f: RequestFailModel ->
                    failure.value = FailedTypeBean(f.errCode, f.errMsg, "requestHomeCircleRed")
                }
            )
        )
    }
}
