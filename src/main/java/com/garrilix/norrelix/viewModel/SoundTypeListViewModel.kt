/*
 * Pages through the sounds of one type: each call requests the current page, wraps the reply in a
 * DataResult and posts it, with page and hasMore kept between calls. Passing isRefresh true
 * restarts from page 0.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DataResult
import unnamed.RequestLauncher
import unnamed.ResourceHelper
import unnamed.ResultHandler

class SoundTypeListViewModel : BaseViewModel() {
    /**
     * Zero-based page sent with the next request; it advances only after a reply whose retcode is
     * not "2000" and whose list is non-null.
     */
    private var page = 0
    private var hasMore = false
    var soundTypeLiveData = MutableLiveData<DataResult<SoundTypeListBean.Result.Data.Data_2>>()
    fun getSoundTypeList(isRefresh: Boolean ,id: String,ps: String) {
        if (isRefresh) page = 0
        RequestLauncher.of(this).fetchSoundTypeList(id, page.toString(), ps,
            ResultHandler({
                if (it != null) {
                    // On retcode "2000" the list is posted with the first flag false, and page and
                    // hasMore stay unchanged; unless the retry below applies, the no_mo_data
                    // string is shown as a toast.
                    if (it.data.retcode == "2000") {
                        val result = DataResult<SoundTypeListBean.Result.Data.Data_2>(
                            false, isRefresh, hasMore, page,
                            it.data.data
                        )
                        soundTypeLiveData.setValue(result)
                        if (isRefresh && page != 0) {
                            // On a refresh that was not for page 0, the page resets to 0 and the
                            // request is sent once more for page 0.
                            page = 0
                            getSoundTypeList(isRefresh,id, ps)
                        } else {
                            ToastUtils.show(ResourceHelper.getString(com.garrilix.common.R.string.no_mo_data))
                        }
                    } else {
                        val dataList = it.data.data
                        if (dataList != null) {
                            // Example: page 0 with an empty list gives hasMore true, while any
                            // list on page 3 gives false; the result carries page 3 and page then
                            // becomes 4.
                            hasMore = dataList.isEmpty() && page == 0
                            val result = DataResult<SoundTypeListBean.Result.Data.Data_2>(
                                true, isRefresh, hasMore, page,
                                dataList
                            )
                            page++
                            soundTypeLiveData.setValue(result)
                        }
                    }
                }
            })
        )
    }
}
