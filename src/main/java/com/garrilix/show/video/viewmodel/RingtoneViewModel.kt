/*
 * A view model whose initializer only builds a LiveData it never keeps.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RingtoneViewModel : BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }
}
