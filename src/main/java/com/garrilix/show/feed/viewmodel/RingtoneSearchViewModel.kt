/*
 * Runs paged ringtone searches through the inherited ringtoneRequest and posts each page to
 * results as a PageData. page2 is the next page to ask for: a refresh resets it to 1 and every
 * non-empty reply advances it, so later non-refresh calls continue where the last one stopped.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.show.feed.bean.AudioItem
import com.garrilix.show.feed.bean.RingtoneSearchResp

import unnamed.PageData
import unnamed.SuccessCallback

class RingtoneSearchViewModel : RingtoneListViewModel() {

    // 结果
    private val results = MutableLiveData<PageData<AudioItem>>()

    var page2 = 1
    private var empty: Boolean = false

    fun getResults(): MutableLiveData<PageData<AudioItem>> {
        return results
    }

    fun requestSearchRingtone(isRefresh: Boolean, word: String, count: String = "10") {
        if (isRefresh) page2 = 1
        ringtoneRequest.searchRingtones(
            page2.toString(), count, word,
            SuccessCallback { result: RingtoneSearchResp.Result? ->
                val datas = result?.data ?: emptyList()
                // Only an empty first page counts as empty; page2 = 3 with no items gives false.
                empty = datas. isEmpty() && page2 == 1
                if (datas.isNullOrEmpty().not()) {
                    page2++
                }
                val uc = PageData(true, isRefresh,empty, page2, datas)
                results.value = uc
            },
        )
    }
}
