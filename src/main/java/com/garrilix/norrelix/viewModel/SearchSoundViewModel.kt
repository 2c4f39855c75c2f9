/*
 * Backs a sound search screen: the keyword, loading and visibility flags are observable state, and
 * two requests fill the result list and the word list. Both the hot and history sections start
 * visible.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler

class SearchSoundViewModel :BaseViewModel(){
    val searchKeyword = MutableLiveData<String>()
    val searchLoading = MutableLiveData<Boolean>()
    val showHot = MutableLiveData<Boolean>()
    val showHistory = MutableLiveData<Boolean>()
    var historyWords = MutableLiveData<List<String>>()
    var soundList = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>>()


    init {
        showHot.value = true
        showHistory.value = true
    }

    fun requestSearchSoundList(word: String) {
        RequestLauncher.of(this).searchSound(word, ResultHandler({
            // A null response keeps the previous results rather than clearing the list.
            if(it!=null){
                soundList.value = it.data.data
            }
        }))
    }

    fun requestSoundHotList() {
        RequestLauncher.of(this).fetchSoundHotList(ResultHandler({
            if(it!=null){
                // The hot-list response is what fills historyWords; no other method here sets it.
                historyWords.value = it.data.data
            }
        }))
    }
}
