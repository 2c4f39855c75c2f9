package com.norrelix.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler

/** The show flow's main screen: the update check and whether the money tab is shown. */
class MainViewModel : BaseViewModel() {

    val updateInfo = MutableLiveData<UpdateInfoBean>()

    val moneyTabVisible = MutableLiveData<Boolean>()

    fun checkUpdate(versionCode: String) {
        RequestLauncher.of(this).fetchNewVersion(versionCode, ResultHandler { bean ->
            bean?.let { updateInfo.value = it }
        })
    }
}
