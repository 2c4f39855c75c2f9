/*
 * Holds the data for a search screen: the category list, hot search words, video and ringtone
 * rankings and video search results, each in its own LiveData. Each request method calls
 * HttpRequest with only a success handler and posts the reply to its LiveData, while the getters
 * hand out the same mutable objects for observing.
 */
package com.garrilix.show.feed.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.HotSearchWord
import com.garrilix.common.bean.VideoClassification
import com.garrilix.common.model.callshow.VideoTypeListBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import com.garrilix.show.feed.network.request.HttpRequest
import unnamed.SuccessCallback

class TodaySearchViewModel : BaseViewModel() {

    // 搜索分类数据
    private val classifications = MutableLiveData<VideoClassification.Data>()

    // 热门搜索词
    private val hotWords = MutableLiveData<HotSearchWord>()

    // 热门视频排行
    private val rankingData = MutableLiveData<VideoTypeListBean.Result.Data>()

    // 热门铃声排行
    private val ringRankingData = MutableLiveData<VideoTypeListBean.Result.Data>()

    // 搜索视频
    private val searchVideoData = MutableLiveData<VideoTypeListBean.Result.Data>()


    /**
     * The getters return the MutableLiveData itself, so callers can also set values on it.
     */
    fun getSearchVideo(): MutableLiveData<VideoTypeListBean.Result.Data> {
        return searchVideoData
    }

    fun getVideoRanking(): MutableLiveData<VideoTypeListBean.Result.Data> {
        return rankingData
    }

    fun getClassifications(): MutableLiveData<VideoClassification.Data> {
        return classifications
    }

    fun getHotWords(): MutableLiveData<HotSearchWord> {
        return hotWords
    }

    fun getRingRanking(): MutableLiveData<VideoTypeListBean.Result.Data> {
        return ringRankingData
    }

    /**
     * Only this request skips a null response, leaving the last classification in place; the
     * others post whatever reply arrives.
     */
    fun requestVideoClassification() {
        HttpRequest.of(this).videoClassification(
            "0", "15", "0",
            SuccessCallback { response: VideoClassification? ->
                if (response != null) classifications.value =
                    response.data
            })
    }

    fun requestHotSearchWord() {
        HttpRequest.of(this).hotSearchWord("0",
            SuccessCallback { response ->
                hotWords.value = response
            })
    }

    fun requestVideoRanking() {
        HttpRequest.of(this).videoRanking(
            SuccessCallback { data ->
                rankingData.value = data
            })
    }

    /**
     * Each reply replaces searchVideoData outright, so results for different words are not merged.
     */
    fun requestSearchVideo(word: String) {
        HttpRequest.of(this).searchVideo(word,
            SuccessCallback { data ->
                searchVideoData.value = data
            })
    }

    /**
     * Ringtone rankings share rankingData's type but go to their own LiveData, so the two
     * observers never see each other's list.
     */
    fun requestRingRanking() {
        HttpRequest.of(this).ringRanking(SuccessCallback { data ->
            ringRankingData.value = data
        })
    }
}
