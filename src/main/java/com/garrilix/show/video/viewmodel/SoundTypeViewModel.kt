/*
 * Requests sound-type data for the px and ps arguments and posts any non-null result to a LiveData
 * for observers.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler

class SoundTypeViewModel : BaseViewModel() {

    /**
     * A null result leaves this unchanged, so observers keep the last value they got.
     */
    val soundTypeResult = MutableLiveData<SoundTypeBean.Result>()

    fun requestSoundType(px: String, ps: String) {
        RequestLauncher.of(this)
            .fetchSoundType(px, ps, ResultHandler { result ->
                result?.let { soundTypeResult.value = it }
            })
    }
}
