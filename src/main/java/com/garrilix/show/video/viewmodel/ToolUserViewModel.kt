/*
 * Holds observable user and VIP display fields with no logic of its own; nothing in this class
 * assigns them.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolUserViewModel : BaseViewModel() {
    val userName = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val hintText = MutableLiveData<String>()
    val vipPriceText = MutableLiveData<String>()
    val userNameText = MutableLiveData<String>()
    /**
     * None of these fields starts with a value, so observers receive nothing until one is set.
     */
    val vipMagicCallEnabled = MutableLiveData<Boolean>()
    val isVipAccelerate = MutableLiveData<Boolean>()
    val isVip = MutableLiveData<Boolean>()
    val vipDescription = MutableLiveData<String>()
}
