/*
 * Fetches the collected video categories and cancels a stored video, posting each non-null server
 * result to its LiveData for the screen to observe; a null result leaves the previous value in
 * place.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler

class MyCollectViewModel : BaseViewModel() {
    var videoTypes = MutableLiveData<List<CollectVideoTypeListBean.Result.St>>()
    var storeVideo = MutableLiveData<StoreVideoBean>()

    fun requestVideoTypeList() {
        RequestLauncher.of(this).fetchCollectVideoTypeList(ResultHandler({
            if (it != null) {
                videoTypes.value = it.stList
            }
        }))
    }

    fun requestCancelTheVideo(videoId:String){
        // The literal "1" is sent unchanged with every cancel request; only videoId varies between
        // calls.
        RequestLauncher.of(this).cancelStoreVideo(videoId,"1"
            ,ResultHandler({
                if (it != null) {
                    storeVideo.value = it
                }
            }))
    }
}
