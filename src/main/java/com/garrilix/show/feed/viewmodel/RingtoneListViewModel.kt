/*
 * Loads ringtone lists page by page for a target id and publishes each page as a PageResult. It
 * also toggles the stored state of a ringtone and loads VIP guide dialog data. The page field
 * holds the next index to request and advances only after a page that is not the last one. The
 * listEmpty field records whether page 0 came back empty.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.garrilix.common.R
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.feed.bean.AudioItem
import com.garrilix.show.feed.network.request.RingtoneRequest

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.PageResult
import unnamed.ResourceUtil
import unnamed.ResultCallback
import unnamed.ShowRepository

/**
 * 铃声列表的viewmodel，可供继承
 */
open class RingtoneListViewModel : BaseViewModel() {
    var page = 0
    private var listEmpty = false

    protected val ringtoneRequest = RingtoneRequest()

    val ringtoneListLiveData = MutableLiveData<PageResult<AudioItem>>()
    val vipGuideLiveData = MutableLiveData<VipGuideDialogBean>()



    /**
     * 收藏（非）推广铃声
     * data 铃声数据
     * callBack isStore true 为收藏成功， false为 取消成功
     */
    fun toggleStoreRingtone(data: AudioItem, callBack: (isStore: Boolean) -> Unit) {
        val itemInfoJson = Gson().toJson(data)
        // An is_store of "0" sends the store request and the callback receives true. Any other
        // value sends the cancel request and the callback receives false.
        if (data.is_store == "0") {  // 收藏
            ringtoneRequest.fetchVideoRelated(data.id, itemInfoJson, ResultCallback {
                callBack(true)
            })
        } else {
            ringtoneRequest.fetchVideoInfo(data.id, itemInfoJson, ResultCallback {  // 取消
                callBack(false)
            })
        }
    }

    fun requestVipDialog() {
        ShowRepository.from(this).fetchVipGuideDialog(ResultCallback {
            it ?: return@ResultCallback
            vipGuideLiveData.value = it
        })
    }

    /**
     * 请求铃声列表
     * isRefresh 是否是刷新（重头开始）
     * targetId 请求的标识
     */
    fun requestRingtoneList(isRefresh: Boolean, targetId: String, count: String = "20") {
        if (isRefresh) page = 0
        ringtoneRequest.fetchRingtonesByTarget(page.toString(), count, targetId, ResultCallback {
            // A null result or null data leaves the LiveData unchanged and page not advanced.
            val list = it?.data ?: return@ResultCallback
            // A retcode of "2000" marks the end of the list. That page is published with false as
            // its first argument, and page is not advanced.
            val isEnd = it.retcode == "2000"
            if (isEnd) {
                val renderJson =
                    PageResult<AudioItem>(false, isRefresh, listEmpty, page, list)
                ringtoneListLiveData.value = renderJson
                // On a refresh that hits the end past page 0, paging restarts at 0 and the request
                // is repeated with the same target and count.
                if (isRefresh) {
                    if (page != 0) {
                        page = 0
                        requestRingtoneList(isRefresh, targetId, count)
                    }
                } else {
                    ToastUtils.showToast(ResourceUtil.getString(R.string.no_mo_data))
                }
            } else {
                // listEmpty becomes true only when page 0 returns an empty list, and any later
                // page resets it to false.
                listEmpty = list.isEmpty() && page == 0
                val renderJson =
                    PageResult<AudioItem>(true, isRefresh, listEmpty, page, list)
                // page is advanced after renderJson is built, so the published result keeps the
                // index just loaded while the next call asks for the following page.
                page++
                ringtoneListLiveData.value = renderJson
            }
        })
    }
}
