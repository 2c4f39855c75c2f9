/*
 * Holds sound search state for a search screen. It loads hot search words and search results into
 * LiveData lists. A null response leaves the previous list in place.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultHandler
import unnamed.launcher

class SearchSoundViewModel : BaseViewModel() {

    val searchWord = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val showHotList = MutableLiveData<Boolean>()
    val showSearchResult = MutableLiveData<Boolean>()
    val hotSearchWords = MutableLiveData<List<String>>()

    val searchResultList = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>>()


    /**
     * Both sections start visible, before any search is run.
     */
    init {
        showHotList.value = true
        showSearchResult.value = true
    }


    fun requestSearchSoundList(word: String) {
        launcher.requestSearchSoundList(
            word,
            ResultHandler {
                it?.let {
                    // The list sits two `data` levels deep in the response.
                    searchResultList.value = it.data.data
                }
            })
    }

    fun requestSoundHotList() {
        launcher.requestSoundHotList(
            ResultHandler {
                it?.let {
                    hotSearchWords.value = it.data.data
                }
            })
    }
}
