/*
 * Loads the selected list for a type and publishes each state as a Resource on resultLiveData.
 * Loading and error are posted only while no data is held, so a refresh after a success keeps the
 * shown list rather than blanking it or replacing it with an error.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.Resource
import com.garrilix.show.feed.bean.HomeSelectedBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair
import unnamed.SelectedListRequest

class HomeSelectedViewModel : BaseViewModel() {
    val resultLiveData: MutableLiveData<Resource<HomeSelectedBean>> = MutableLiveData()

    fun requestSelectedList(type: String) {
        // After one success this is skipped, so repeat requests leave the old list visible until
        // new data arrives.
        if (resultLiveData.value?.data == null) {
            resultLiveData.value = Resource.loading(null)
        }
        SelectedListRequest().execute(
            type,
            CallbackPair<HomeSelectedBean, RequestFailModel>(
                { data ->
                    resultLiveData.value = Resource.success(data)
                },
                { _ ->
                    if (resultLiveData.value?.data == null) {
                        // Reached only when data is null, so the data passed along here is always
                        // null.
                        resultLiveData.value = Resource.error(
                            "网络连接失败",
                            resultLiveData.value?.data,
                            "请检查你的网络",
                        )
                    }
                },
            ),
        )
    }
}
