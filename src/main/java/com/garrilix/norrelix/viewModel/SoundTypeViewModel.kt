/*
 * Sends px and ps unchanged to the sound-type request and posts any non-null result to soundType,
 * so observers keep the last value when a reply is null.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler

class SoundTypeViewModel :BaseViewModel(){
    var soundType = MutableLiveData<SoundTypeBean.Result>()
    val loading = MutableLiveData<Boolean>()

    fun requestSoundType(px: String, ps: String) {
        RequestLauncher.of(this).fetchSoundType(px, ps, ResultHandler({
            if(it!=null){
                soundType.value = it
            }
        }))
    }
}
