/*
 * Loads the personal page into pageData as a Resource. Loading is posted only while nothing is
 * held, and a success always replaces the value. A failure shows the error only if no earlier page
 * exists, so a later failure keeps the last page.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.Resource
import com.garrilix.show.feed.bean.MineBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair
import unnamed.MinePageRequest

class MineViewModel : BaseViewModel() {
    val pageData: MutableLiveData<Resource<MineBean>> = MutableLiveData()

    fun requestMinePageData() {
        // Once a page is held, repeat requests skip the loading state and keep it until the
        // response replaces it.
        if (pageData.value?.data == null) {
            pageData.value = Resource.loading(null)
        }
        MinePageRequest().execute(
            CallbackPair<MineBean, RequestFailModel>(
                { bean ->
                    pageData.value = Resource.success(bean)
                },
                { _ ->
                    if (pageData.value?.data == null) {
                        pageData.value = Resource.error(
                            "网络连接失败",
                            pageData.value?.data,
                            "请检查你的网络",
                        )
                    }
                },
            ),
        )
    }
}
