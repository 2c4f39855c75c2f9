/*
 * Holds LiveData for a logout flow; requestClearUser sends a request through RequestLauncher and
 * stores the handler's result in clearUserResult.
 */
package com.garrilix.common.viewModel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler
import java.util.Objects

class LogOutViewModel : BaseViewModel() {

    var clearUserResult = MutableLiveData<Objects>()

    //登出成功之后的操作
    val logOutSuccess = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    fun requestClearUser() {
        RequestLauncher.launch(this).request(ResultHandler {
            // Assigning value requires the main thread.
            clearUserResult.value = it
        })
    }


}
