/*
 * Loads the types of collected videos and removes a video from the collection, both through
 * RequestLauncher. A non-null response is published to collectTypes or storeVideo for the screen
 * to observe. A null response leaves the earlier value and does not notify observers.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler

class MyCollectViewModel : BaseViewModel() {
    val collectTypes = MutableLiveData<List<CollectVideoTypeListBean.Result.St>>()
    val storeVideo = MutableLiveData<StoreVideoBean>()
    fun requestVideoTypeList() {
        RequestLauncher.from(this).requestVideoTypeList(ResultHandler { result: CollectVideoTypeListBean.Result? ->
            if (null != result) {
                // Only the stList part of the result is exposed, not the whole result.
                collectTypes.value = result.stList
            }
        })
    }

    fun requestCancelTheVideo(videoId: String) {
        // videoId is sent with the fixed argument "1", and the response is published to
        // storeVideo.
        RequestLauncher.from(this).cancelTheVideo(videoId, "1", ResultHandler { data: StoreVideoBean? ->
            if (null != data) {
                storeVideo.value = data
            }
        })
    }
}
