/*
 * Sends video requests to save a video, cancel a save, fetch the VIP dialog, fetch the free count
 * and page through a type list. Each non-null reply is posted to its own LiveData. Save and cancel
 * copy the requested d_type onto the reply before posting it, so observers can tell which type a
 * reply belongs to. The type list keeps pageNum and hasMore between calls, so each result depends
 * on the calls before it.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.R
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.UserFreeNumBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DataResult
import unnamed.RequestLauncher
import unnamed.ResourceHelper
import unnamed.ResultHandler

class VideoPlayViewModel : BaseViewModel() {

    /**
     * Nothing in this class sets this value.
     */
    val isLoading = MutableLiveData<Boolean>()

    //存储视频
    val storeVideoResult = MutableLiveData<StoreVideoBean>()

    //取消存储视频
    val cancelStoreResult = MutableLiveData<StoreVideoBean>()

    //vip弹窗
    val vipGuideDialog = MutableLiveData<VipGuideDialogBean>()

    val userFreeNum = MutableLiveData<UserFreeNumBean>()

    val videoTypeListResult = MutableLiveData<DataResult<VideoTypeListBean.Result.Data.Data_2>>()

    /**
     * Zero-based page number sent to the server. It goes up by one after each page is posted from
     * the non-"2000" branch.
     */
    private var pageNum = 0

    /**
     * Starts false and changes only in the non-"2000" branch; a "2000" reply posts whatever value
     * it last held.
     */
    private var hasMore = false

    //取消存储视频
    fun requestQuXiaoStoreVideo(
        vedio_id: String,
        d_type: String
    ) {
        RequestLauncher.of(this)
            .cancelStoreVideo(vedio_id, d_type, ResultHandler { bean ->
                bean?.let {
                    // The reply's own d_type is overwritten with the argument, so observers see
                    // the type that was requested.
                    it.d_type = d_type
                    cancelStoreResult.value = it
                }
            })
    }

    //存储视频
    fun requestStoreVideo(
        vedio_data: String,
        d_type: String
    ) {
        RequestLauncher.of(this)
            .saveVideo(vedio_data, d_type, ResultHandler { bean ->
                bean?.let {
                    it.d_type = d_type
                    storeVideoResult.value = it
                }
            })
    }

    //vip弹窗
    fun requestVipDialog() {
        RequestLauncher.of(this).fetchVipDialog(ResultHandler { bean ->
            bean?.let { vipGuideDialog.value = it }
        })
    }

    /**
     * The current pageNum is sent as the page argument; a refresh starts again at page 0.
     */
    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        if (isRefresh) pageNum = 0
        RequestLauncher.of(this)
            .fetchVideoTypeList(id, pageNum.toString(), ps, ResultHandler { result ->
                result?.let {
                    // A "2000" reply posts its data with false as the first DataResult argument
                    // and leaves pageNum unchanged.
                    if (it.data.retcode == "2000") {
                        videoTypeListResult.value =
                            DataResult(false, isRefresh, hasMore, pageNum, it.data.data)

                        // On refresh past the last page, pageNum is reset to 0 and the request is
                        // sent again (once: page 0 itself ending stops here); otherwise a "no more
                        // data" toast is shown.
                        if (isRefresh && pageNum != 0) { // 如果刷新
                            pageNum = 0
                            getVideoTypeList(isRefresh, id, ps)
                        } else {
                            ToastUtils.showShort(ResourceHelper.getString(R.string.no_mo_data))
                        }

                    } else {
                        val data = it.data.data

                        if (data != null) {
                            // True only when page 0 comes back empty. For example, an empty list
                            // on page 2 gives false, and a non-empty page 0 also gives false.
                            hasMore = data.isEmpty() && pageNum == 0
                            videoTypeListResult.value =
                                DataResult(true, isRefresh, hasMore, pageNum, data)
                            // Advances only after a page is posted, so a null data list leaves
                            // pageNum as it was and the next call asks for the same page.
                            pageNum++
                        }
                    }
                }
            })
    }

    //获取免费次数
    fun requestSetUserDspFreeLdx() {
        RequestLauncher.of(this).fetchUserFreeNum(ResultHandler { result ->
            result?.let { userFreeNum.value = it }
        })
    }

}
