/*
 * Holds three Unit LiveData fields that can only act as signals, since Unit carries no value;
 * nothing here posts to them.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UserMeToolSettingModel : BaseViewModel() {

    val notVivo = MutableLiveData<Unit>()
    val hasPermission = MutableLiveData<Unit>()
    val screenSize = MutableLiveData<Unit>()

}
