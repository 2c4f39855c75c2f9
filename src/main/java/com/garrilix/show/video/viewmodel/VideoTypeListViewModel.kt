/*
 * Loads one page of a video type list per call and posts it as a DataResult. The page number and
 * hasMore are kept in private fields across calls. The paging steps are the same as the type-list
 * loading in VideoPlayViewModel.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.R
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DataResult
import unnamed.RequestLauncher
import unnamed.ResourceHelper
import unnamed.ResultHandler

class VideoTypeListViewModel : BaseViewModel() {

    val videoTypeListResult = MutableLiveData<DataResult<VideoTypeListBean.Result.Data.Data_2>>()

    private var pageNum = 0

    private var hasMore = false

    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        // A refresh always asks for page 0, whatever pages were loaded before.
        if (isRefresh) pageNum = 0
        RequestLauncher.of(this)
            .fetchVideoTypeList(id, pageNum.toString(), ps, ResultHandler { result ->
                result?.let {
                    // With retcode "2000", the current page is posted with its first flag false;
                    // on refresh past the first page, pageNum is reset and the request is sent again.
                    if (it.data.retcode == "2000") {
                        videoTypeListResult.value =
                            DataResult(false, isRefresh, hasMore, pageNum, it.data.data)

                        if (isRefresh && pageNum != 0) { // 如果刷新
                            pageNum = 0
                            getVideoTypeList(isRefresh, id, ps)
                        } else {
                            // Reached for a "2000" reply that is not a refresh, or that is a
                            // refresh already on page 0.
                            ToastUtils.showShort(ResourceHelper.getString(R.string.no_mo_data))
                        }

                    } else {
                        val data = it.data.data
                        if (data != null) {
                            // For example, an empty list on page 0 gives true, a non-empty page 0
                            // gives false, and an empty page 3 gives false.
                            hasMore = data.isEmpty() && pageNum == 0
                            videoTypeListResult.value =
                                DataResult(true, isRefresh, hasMore, pageNum, data)
                            // Incremented only when data is non-null, so the next non-refresh call
                            // requests the following page.
                            pageNum++
                        }
                    }
                }
            })
    }
}
