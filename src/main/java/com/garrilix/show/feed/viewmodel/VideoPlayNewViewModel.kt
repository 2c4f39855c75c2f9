/*
 * Pages a video list into videoListData from one of two requests: a channel list, or a word list
 * used when videoId is set. pageNo and isEmptyResult are shared by both paths and are updated by
 * each page that returns data. loadVideoList(true) does not reset pageNo itself, so a refresh
 * first asks for the current page. The class also posts favorite and unfavorite results and the
 * vip dialog data, maps tab indexes, and reads the ad rate and membership flag.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.event.ClickActionType
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiCallback
import unnamed.AppConfigStore
import unnamed.PageResult
import unnamed.SpHelper
import unnamed.ResourceHelper
import unnamed.SuccessCallback
import unnamed.UrlConfig
import unnamed.ViewModelRequest

class VideoPlayNewViewModel : BaseViewModel() {
    val loadingFlag = MutableLiveData<Boolean>(false)
    /**
     * Set only from a non-"2000" page. It is true when that page is page 0 and its list is empty.
     * The "2000" and error results reuse the last value unchanged.
     */
    private var isEmptyResult = false
    val storeVideoData = MutableLiveData<StoreVideoBean>() // 收藏
    val quXiaoStoreVideoData = MutableLiveData<StoreVideoBean>() // 取消收藏
    val vipDialogData = MutableLiveData<VipGuideDialogBean>() // vip引导弹窗

    /**
     * 类型下视频列表
     */
    val videoListData = MutableLiveData<PageResult<VideoTypeListBean.Result.Data.Data_2>>()
    /**
     * Sent with the type-list request and appended to the preference key that stores the page.
     */
    var channelId = "314701"
    private var pageSize = "12"
    /**
     * The next page to request. It is incremented after each non-"2000" page that carries data.
     */
    var pageNo = 0
    /**
     * When set and non-empty, loadVideoList uses the word-list request instead of channelId.
     */
    var videoId: String? = null

    /**
     * 获取 - 类型下视频列表
     */
    private fun getVideoTypeList(isRefresh: Boolean) {
        // Example: with pageNo 0 and a non-"2000" response of 12 items, the code posts a result
        // with pageIndex 0 and isOnLoadMore true, then pageNo becomes 1 and is saved. A null
        // response posts nothing.
        ViewModelRequest.request(this).getVideoTypeList(channelId, pageNo.toString(), pageSize, ApiCallback(success = {
            if (it != null) {
                if (it.retcode == "2000") {
                    // Posted before any retry. On a refresh from page 3, observers first get this
                    // result with pageIndex 3 and then the page 0 result.
                    videoListData.value =
                        PageResult(
                            isOnLoadMore = false,
                            isRefresh = isRefresh,
                            isEmpty = isEmptyResult,
                            pageIndex = pageNo,
                            dataList = it.data
                        )
                    if (isRefresh && pageNo != 0) {
                        // On refresh from a later page the page is reset to 0 and the request is
                        // repeated once; a "2000" answer at page 0 is not repeated.
                        pageNo = 0
                        getVideoTypeList(isRefresh)
                    } else {
                        // This branch shows the no_mo_data string as a toast.
                        ToastUtils.showToast(ResourceHelper.getString(com.garrilix.common.R.string.no_mo_data))
                    }
                } else {
                    // Null data posts nothing and leaves pageNo unchanged.
                    it.data?.run {
                        // An empty list on a later page is not marked empty, so only an empty
                        // first page counts as an empty result.
                        isEmptyResult = isEmpty() && pageNo == 0
                        val pageResult = PageResult(
                            isOnLoadMore = true,
                            isRefresh = isRefresh,
                            isEmpty = isEmptyResult,
                            pageIndex = pageNo,
                            dataList = this
                        )
                        // The posted result keeps the page just fetched, while pageNo now points
                        // at the next page.
                        pageNo++
                        SpHelper.putInt("KEY_VIDEODETAIL_PAGENO" + channelId, pageNo)
                        videoListData.value = pageResult
                    }
                }
            }
        }, error = {
            videoListData.value = PageResult(
                isOnLoadMore = false,
                isRefresh = isRefresh,
                isEmpty = isEmptyResult,
                pageIndex = pageNo,
                errorMsg = it.errMsg
            )
        }))
    }


    fun requestVipDialog() {
        // A null response posts nothing, so the previous dialog data stays.
        ViewModelRequest.request(this).getVipDialog(SuccessCallback {
            it?.run {
                vipDialogData.value = this
            }
        })
    }


    /**
     * 获取 - 文字类型列表
     */
    private fun getVideoWordList(isRefresh: Boolean) {
        // Follows the same flow as the type-list request, but it sends videoId and passes pageSize
        // before the page number.
        ViewModelRequest.request(this).getVideoWordList(videoId, pageSize, pageNo.toString(), ApiCallback(success = {
            if (it != null) {
                if (it.retcode == "2000") {
                    videoListData.value =
                        PageResult(
                            isOnLoadMore = false,
                            isRefresh = isRefresh,
                            isEmpty = isEmptyResult,
                            pageIndex = pageNo,
                            dataList = it.data
                        )
                    // 当前没有更多数据
                    if (isRefresh && pageNo != 0) {
                        // Refresh from a later page resets to page 0 and asks again once; a "2000"
                        // answer at page 0 is not repeated.
                        pageNo = 0
                        getVideoWordList(isRefresh)
                    } else {
                        ToastUtils.showToast(ResourceHelper.getString(com.garrilix.common.R.string.no_mo_data))
                    }
                } else {
                    it.data?.run {
                        isEmptyResult = isEmpty() && pageNo == 0
                        val pageResult = PageResult(
                            isOnLoadMore = true,
                            isRefresh = isRefresh,
                            isEmpty = isEmptyResult,
                            pageIndex = pageNo,
                            dataList = this
                        )
                        // Unlike the type list, the advanced page is not saved to preferences.
                        pageNo++
                        videoListData.value = pageResult
                    }
                }
            }
        }, error = {
            videoListData.value = PageResult(
                isOnLoadMore = false,
                isRefresh = isRefresh,
                isEmpty = isEmptyResult,
                pageIndex = pageNo,
                errorMsg = it.errMsg
            )
        }))
    }

    /**
     * 加载视频列表
     * @param isRefresh Boolean 是否是刷新
     */
    fun loadVideoList(isRefresh: Boolean) {
        // An empty string counts as unset and falls back to the channel list.
        if (!videoId.isNullOrEmpty()) {
            getVideoWordList(isRefresh)
        } else {
            getVideoTypeList(isRefresh)
        }
    }

    /**
     * tab下标转换
     */
    fun mapTabType(index: Int):Int{
        // Indexes 0 to 3 map to the matching ClickActionType constants. Any other index, including
        // a negative one, returns 0.
        return when(index){
            0 -> {
                ClickActionType.TAB_0
            }
            1 -> {
                ClickActionType.TAB_1
            }
            2 -> {
                ClickActionType.TAB_2
            }
            3 -> {
                ClickActionType.TAB_3
            }
            else -> {0}
        }
    }

    /**
     * SSP广告比例
     */
    fun getSspAdRate() = AppConfigStore.config.ssp_ad_rate

    /**
     * 是否会员
     */
    fun isUserMember() = UrlConfig.isMember()

    /**
     * 收藏
     */
    fun requestStoreVideo(vedio_data: String,d_type: String) {
        // The d_type argument is copied onto the response so observers can tell which type was
        // favorited. A null response posts nothing.
        ViewModelRequest.request(this).getStoreVideo(vedio_data,d_type ,SuccessCallback {
            it?.run {
                this.d_type = d_type
                storeVideoData.value = this
            }
        }
        )
    }

    /**
     * 取消收藏
     */
    fun requestQuXiaoStoreVideo(vedio_id: String,d_type: String) {
        // Same handling as the favorite request, but the response goes to quXiaoStoreVideoData.
        ViewModelRequest.request(this).getQuXiaoStoreVideo(vedio_id, d_type, SuccessCallback {
            it?.run {
                this.d_type = d_type
                quXiaoStoreVideoData.value = this
            }
        }

        )
    }
}
