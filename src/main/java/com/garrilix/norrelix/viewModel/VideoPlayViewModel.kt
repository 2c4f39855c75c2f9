/*
 * Backs a video playback screen. It sends requests to save a video or cancel a save, and it pages
 * through a video type list. Each non-null server reply is posted to a LiveData that the UI
 * observes. The paging state in pageIndex and noData persists between calls, so passing isRefresh
 * true is the only way to start again from page 0.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.R
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppContext
import unnamed.DataResult
import unnamed.RequestLauncher
import unnamed.ResultHandler

class VideoPlayViewModel : BaseViewModel() {
    var flagLiveData = MutableLiveData<Boolean>()
    var signalLiveData = MutableLiveData<Boolean>()
    var storeVideoLiveData = MutableLiveData<StoreVideoBean>()
    var cancelStoreVideoLiveData = MutableLiveData<StoreVideoBean>()

    var videoTypeListLiveData = MutableLiveData<DataResult<VideoTypeListBean.Result.Data.Data_2>>()

    /**
     * Page number sent with the next list request. It goes up by one after each page that has
     * data.
     */
    private var pageIndex = 0
    private var noData = false;

    fun requestQuXiaoStoreVideo(vedio_id: String, d_type: String) {
        RequestLauncher.of(this).cancelStoreVideo(vedio_id, d_type, ResultHandler {
            it?.apply {
                // Copies the requested d_type onto the reply so observers know which type was
                // cancelled.
                it.d_type = d_type
                cancelStoreVideoLiveData.value = it
            }
        })
    }

    fun requestStoreVideo(vedio_data: String, d_type: String) {
        RequestLauncher.of(this).storeVideo(vedio_data, d_type, ResultHandler {
            it?.apply {
                // Same d_type copy as in the cancel request, here done for a save.
                it.d_type = d_type
                storeVideoLiveData.value = it
            }
        })
    }

    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        if (isRefresh) {
            pageIndex = 0
        }
        RequestLauncher.of(this).getVideoTypeList(
            id,
            pageIndex.toString(),
            ps,
            ResultHandler {
                it?.apply {
                    // retcode 2000: no more data
                    if (data.retcode == "2000") {
                        val dataResult = DataResult(
                            false,
                            isRefresh,
                            noData,
                            pageIndex,
                            data.data
                        )
                        videoTypeListLiveData.value = dataResult
                        // Requests page 0 again only if a refresh finds the index has moved off 0.
                        // Otherwise the user is told there is no more data.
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
                        // True only when page 0 comes back empty. An empty later page leaves it
                        // false.
                        noData = list.isEmpty() && pageIndex == 0
                        val dataResult = DataResult(
                            true,
                            isRefresh,
                            noData,
                            pageIndex,
                            list
                        )
                        // Raised after the result is built. So page 0 with 10 items posts index 0,
                        // and the next call sends 1.
                        pageIndex += 1
                        videoTypeListLiveData.value = dataResult
                    }
                }
            }
        )
    }



}
