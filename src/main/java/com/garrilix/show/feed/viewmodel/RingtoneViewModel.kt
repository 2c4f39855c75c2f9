/*
 * Loads ringtone categories and posts them to classifies for observers. On success the returned
 * cols are copied in order, skipping any "轮播图" entries ahead of the first other one. A missing
 * result or cols gives an empty list, and an error also posts an empty list, so observers always
 * hear back.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.show.feed.bean.RingtoneClassify
import com.garrilix.show.feed.bean.RingtoneClassifyResp
import com.garrilix.show.feed.network.request.RingtoneRequest

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ApiCallback

class RingtoneViewModel : BaseViewModel() {
    // 请求模块依赖
    private val request: RingtoneRequest = RingtoneRequest()

    val classifies = MutableLiveData<List<RingtoneClassify>>()

    fun requestRingtoneClassify(page: String = "0", count: String = "15") {
        request.fetchRingtoneList(
            page, count,
            ApiCallback(success = { result: RingtoneClassifyResp.Result? ->
                var sliderRemoved = false
                val data = mutableListOf<RingtoneClassify>()
                val cols = result?.data?.cols ?: emptyList()
                cols.forEach { classify ->
                    if (sliderRemoved) data.add(classify)
                    else {
                        // 跳过开头的"轮播图"栏目
                        if (classify.name != "轮播图") {
                            data.add(classify)
                            // After this flag is set, entries are added unchecked, so [轮播图, A,
                            // 轮播图] becomes [A, 轮播图].
                            sliderRemoved = true
                        }
                    }
                }
                classifies.value = data
            },
                error = {
                    classifies.value = emptyList()
                }
            )
        )
    }
}
