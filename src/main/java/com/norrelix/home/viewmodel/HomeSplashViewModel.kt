package com.norrelix.home.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.SpHelper

class HomeSplashViewModel : BaseViewModel() {

    /** The money-tab flags that MainActivity reads at start (is_view, zp_is_view_shou_ye: "1" is on). */
    fun fetchData() {
        RequestLauncher.of(this).fetchMoneyTab(ResultHandler { tab ->
            tab ?: return@ResultHandler
            SpHelper.putBoolean("IS_SHOW_MONEY_TAB", tab.isView == "1")
            SpHelper.putBoolean("IS_INTENT_TO_MONEY_TAB", tab.zpIsViewShouYe == "1")
        })
    }
}
