/*
 * Loads the top tab list for the home page into homeTabData, and falls back to three fixed tabs
 * when the request fails. It also stores the user's membership flag through UrlConfig.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.HomeTabData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiCallback
import unnamed.UrlConfig
import unnamed.ViewModelRequest

/**
 * Description: 首页顶部tab列表
 */
class VideoHomeTabViewModel : BaseViewModel() {

    val homeTabData = MutableLiveData<List<HomeTabData.Data>>()

    /**
     * 首页 - 首页tab
     */
    fun requestHomeFirstIndex() {
        // A null response or a null data_list posts null. Only the error path posts the default
        // tabs.
        ViewModelRequest.request(this).getHomeFirstIndex(ApiCallback(success = { homeTabData.value = it?.data_list }, error = {
            // 请求失败时使用默认tab
            homeTabData.value = listOf(
                HomeTabData.Data("315893", "推荐", 1),
                HomeTabData.Data("318037", "精选", 2),
                HomeTabData.Data("315897", "最新", 3)
            )
        }))
    }

    /**
     * 是否会员
     */
    fun requestGetUserMember() {
        // A null response or a null is_member stores false. Errors are ignored, so the stored flag
        // keeps its earlier value.
        ViewModelRequest.request(this).getUserMember(ApiCallback(success = { UrlConfig.setMember(it?.is_member ?: false) }, error = {}))
    }
}
