/*
 * Requests video classification data through ShowRepository and publishes its data part in
 * classificationLiveData.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.VideoClassification

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResultCallback
import unnamed.ShowRepository

class HomeClassificationViewModel: BaseViewModel() {

    val classificationLiveData = MutableLiveData<VideoClassification.Data>()

    fun requestVideoClassification() {
        val repoImpl = ShowRepository.from(this)
        repoImpl.fetchVideoClassification("0", "15","0", ResultCallback {
            // A null result is dropped, which leaves the previous value in place.
            it ?: return@ResultCallback
            classificationLiveData.value = it.data
        })
    }


}
