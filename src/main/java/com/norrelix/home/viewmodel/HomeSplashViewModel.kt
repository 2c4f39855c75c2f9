package com.norrelix.home.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeSplashViewModel : BaseViewModel() {

    fun fetchData() {
    }
}
