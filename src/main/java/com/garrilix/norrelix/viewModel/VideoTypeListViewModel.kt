/*
 * Pages through a video type list for one id and posts each page, or the no-more-data reply, to
 * videoTypeListLiveData. The page counter carries over between calls. A null reply posts nothing.
 * A reply that has no list and no retcode 2000 is also dropped.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.R
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppContext
import unnamed.DataResult
import unnamed.RequestLauncher
import unnamed.ResultHandler

class VideoTypeListViewModel : BaseViewModel() {
    var videoTypeListLiveData = MutableLiveData<DataResult<VideoTypeListBean.Result.Data.Data_2>>()

    private var pageIndex: Int = 0
    private var noData = false

    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        // A refresh starts again at page 0. Otherwise the request continues from where the last
        // page with data ended.
        if (isRefresh) pageIndex = 0
        RequestLauncher.of(this).getVideoTypeList(id, pageIndex.toString(), ps, ResultHandler {
            it?.apply {
                // retcode 2000: no more data
                if (data.retcode == "2000") {
                    // Built with the current index and the noData value left from earlier pages.
                    val dataResult = DataResult(
                        false,
                        isRefresh,
                        noData,
                        pageIndex,
                        data.data
                    )
                    videoTypeListLiveData.value = dataResult
                    if (isRefresh && pageIndex != 0) {
                        pageIndex = 0
                        getVideoTypeList(isRefresh, id, ps)
                    } else {
                        ToastUtils.showShort(
                            AppContext.getString(R.string.no_mo_data)
                        )
                    }
                } else if (data.data != null) {
                    val list = data.data
                    // Example: an empty page 0 sets noData true, while an empty page 2 sets it
                    // false.
                    noData = list.isEmpty() && pageIndex == 0
                    val dataResult = DataResult(
                        true,
                        isRefresh,
                        noData,
                        pageIndex,
                        list
                    )
                    pageIndex += 1
                    videoTypeListLiveData.value = dataResult
                }
            }
        })
    }

}
