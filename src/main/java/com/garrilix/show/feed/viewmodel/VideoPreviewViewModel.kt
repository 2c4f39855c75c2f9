/*
 * Backs the video preview screen by running the repository's store, cancel-store and VIP-dialog
 * requests and posting each result to its own LiveData for the UI to observe. Null results are
 * dropped, so observers only ever receive non-null beans. Store and cancel results get d_type set
 * to "1" before they are posted, which matches the "1" argument sent with each request.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VipGuideDialogBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CallShowRepository
import unnamed.ResultObserver
import unnamed.UrlConfig

class VideoPreviewViewModel : BaseViewModel() {
    ///收藏视频
    val storeVideoLiveData = MutableLiveData<StoreVideoBean>()
    ///取消收藏视频
    val cancelStoreVideoLiveData = MutableLiveData<StoreVideoBean>()
    //vip弹框
    val vipGuideLiveData = MutableLiveData<VipGuideDialogBean>()

    val from = MutableLiveData<String>()


    /**
     * Observers of storeVideoLiveData receive the returned bean with d_type already set to "1",
     * not the raw server value.
     */
    fun requestStoreVideo(vedio_data: String) {
        CallShowRepository.get(this).storeVideo(vedio_data, "1", ResultObserver {
            it?.apply {
                this.d_type = "1"
                storeVideoLiveData.value = this
            }
        })
    }

    fun requestVipDialog() {
        CallShowRepository.get(this).vipDialog(ResultObserver {
            it?.apply {
                vipGuideLiveData.value = this
            }
        })
    }


    /**
     * This mirrors requestStoreVideo but takes a video id instead of video data, and posts to
     * cancelStoreVideoLiveData.
     */
    fun requestQuXiaoStoreVideo(vedio_id: String) {
        CallShowRepository.get(this).cancelStoreVideo(vedio_id, "1", ResultObserver {
            it?.apply {
                this.d_type = "1"
                cancelStoreVideoLiveData.value = this
            }
        })
    }

    /**
     * 返回是否存在vip权限
     */
    fun isVip(): Boolean  = UrlConfig.isVip()
}
