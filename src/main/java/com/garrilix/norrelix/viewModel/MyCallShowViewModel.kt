/*
 * Holds two observable labels for the call-show screen; both start with the same placeholder text
 * until something sets them.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　: 我的来电秀
 */
class MyCallShowViewModel :BaseViewModel(){

    val videoLabel = MutableLiveData<String>()
    val ringtoneLabel = MutableLiveData<String>()

    init {
        videoLabel.value ="暂未设定"
        ringtoneLabel.value ="暂未设定"
    }
}
