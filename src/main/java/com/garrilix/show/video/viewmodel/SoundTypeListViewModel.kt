/*
 * Loads one sound category page by page into `soundListData`, and also loads the VIP guide dialog.
 * `pageIndex` and `noMoreData` carry paging state between calls. A refresh restarts at page 0, and
 * later calls continue from the last page that loaded. A retcode of "2000" produces a page flagged
 * false, and any other retcode with data produces a page flagged true.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.R
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DataResult
import unnamed.ResourceUtils
import unnamed.ResultHandler
import unnamed.launcher

class SoundTypeListViewModel : BaseViewModel() {
    private var pageIndex = 0
    private var noMoreData: Boolean = false
    val vipGuideDialog = MutableLiveData<VipGuideDialogBean>()
    val soundListData = MutableLiveData<DataResult<SoundTypeListBean.Result.Data.Data_2>>()

    fun getSoundTypeList(isRefresh: Boolean, id: String, ps: String) {
        // Without a refresh the previous index is reused, so two loads one after another fetch
        // pages 0 and 1.
        if (isRefresh) pageIndex = 0
        launcher.getSoundTypeList(id, pageIndex.toString(), ps,
            ResultHandler {
                it?.let {
                    // The "2000" code creates a page marked as a failure with the current data. On
                    // refresh of a later page it resets to page 0 and requests again; a "2000" for
                    // page 0 itself is not requested again.
                    if (it.data.retcode == "2000") {
                        // Reuses the `noMoreData` value from the last successful page, because
                        // this branch does not recompute it.
                        val page =
                            DataResult(false, isRefresh, noMoreData, pageIndex, it.data.data)
                        soundListData.value = page
                        if (isRefresh) {
                            if (pageIndex != 0) {
                                pageIndex = 0
                                getSoundTypeList(isRefresh, id, ps)
                            }
                        } else {
                            ToastUtils.showToast(ResourceUtils.getString(R.string.no_mo_data))
                        }
                    } else {
                        if (it.data.data != null) {
                            val data = it.data.data
                            // True only for an empty first page: page 0 returning [] sets it,
                            // while page 3 returning [] clears it.
                            noMoreData = data.isEmpty() && pageIndex == 0
                            val page =
                                DataResult(true, isRefresh, noMoreData, pageIndex, data)
                            // The page keeps the index it was requested with. Page 2 is reported
                            // as 2, and the next call asks for 3.
                            pageIndex++
                            soundListData.value = page
                        }
                    }
                }
            })
    }

    fun requestSetUserDspFreeLdx() {
        // The response is ignored.
        launcher.requestSetUserDspFreeLdx(ResultHandler {})
    }

    fun requestVipDialog() {
        launcher.requestVipDialog(
            ResultHandler {
                it?.let {
                    vipGuideDialog.value=it
                }
            }
        )
    }

}
