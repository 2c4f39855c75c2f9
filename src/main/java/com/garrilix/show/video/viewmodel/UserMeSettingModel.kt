/*
 * Reads the stored "IS_VIVO" flag once at construction and keeps its negation in a private
 * LiveData.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper

class UserMeSettingModel : BaseViewModel() {

    private val notVivo = MutableLiveData<Boolean>()

    init {
        notVivo.value = !SpHelper.getBoolean("IS_VIVO")
    }
}
