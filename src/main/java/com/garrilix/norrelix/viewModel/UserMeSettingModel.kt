/*
 * Exposes update info and a notVivo flag read once at construction from the "IS_VIVO" preference,
 * so later changes to that preference do not update it.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.SpHelper

class UserMeSettingModel : BaseViewModel() {
    var updateInfo = MutableLiveData<UpdateInfoBean>()
    val notVivo = MutableLiveData<Boolean>()

    init {
        notVivo.value = !SpHelper.getBoolean("IS_VIVO")
    }

    fun requestNewVersion(version: String) {
        RequestLauncher.of(this).fetchNewVersion(version,
            ResultHandler({
                // The result is posted without a null check.
                updateInfo.value = it
            })
        )
    }
}
