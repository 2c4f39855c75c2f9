/*
 * Builds the requests for the ringtone and video screens. Each public method packs its arguments
 * into a parameter map with a RequestParams helper. It then pairs that map with the shared header
 * on the matching ApiService call, and hands the call and its callback to the inherited enqueue.
 * No method keeps state between calls, so they can run in any order.
 */
package com.garrilix.show.feed.network.request

import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.network.RequestParams
import com.garrilix.show.feed.bean.RingtoneClassifyResp
import com.garrilix.show.feed.bean.RingtoneListResp
import com.garrilix.show.feed.bean.RingtoneSearchResp
import com.zzxy.httplibrary.HttpServiceFactory
import unnamed.ApiService
import unnamed.ApiCallback
import unnamed.BaseRequest
import unnamed.ResultCallback

class RingtoneRequest : BaseRequest() {
    /**
     * The service proxy is created on first use and then shared by every request this instance
     * makes.
     */
    private val apiServer by lazy { HttpServiceFactory.getInstance().create(ApiService::class.java) }
    /**
     * The header is built once, on first access, and reused for every request. Any value in it
     * stays fixed for the life of this instance.
     */
    private val header by lazy { RequestParams.buildHeader(true, false) }

    fun fetchRingtoneList(
        page: String,
        count: String,
        callback: ApiCallback<RingtoneClassifyResp.Result>
    ) {
        // Only the page and count strings are sent. They are forwarded as given, with no check
        // that they are numeric.
        val map = RequestParams.listParams(
            page = page,
            count = count
        )
        // The result type is RingtoneClassifyResp.Result and it arrives through an ApiCallback,
        // whereas the other methods use ResultCallback.
        enqueue(
            call = apiServer.fetchRingtoneList(header, map),
            callback = callback
        )
    }

    fun fetchVideoInfo(
        videoId: String,
        data: String,
        callback: ResultCallback<StoreVideoBean>
    ) {
        // The data argument becomes categoryId and videoId becomes id. The isAppCallShow value is
        // fixed for every call.
        val map = RequestParams.videoParams(
            categoryId = data,
            id = videoId,
            isAppCallShow = "3",
        )
        enqueue(
            call = apiServer.fetchVideoInfo(header, map),
            callback = callback
        )
    }

    fun fetchVideoRelated(
        videoId: String,
        data: String,
        callback: ResultCallback<StoreVideoBean>
    ) {
        // The map is identical to the one in fetchVideoInfo, so the same arguments reach a
        // different endpoint.
        val map = RequestParams.videoParams(
            categoryId = data,
            id = videoId,
            isAppCallShow = "3",
        )
        enqueue(
            call = apiServer.fetchVideoRelated(header, map),
            callback = callback
        )
    }

    fun fetchRingtonesByTarget(
        page: String,
        count: String,
        targetId: String,
        callback: ResultCallback<RingtoneListResp.Result>,
    ) {
        // The targetId argument is sent as categoryId, paired with page and count.
        val map = RequestParams.targetParams(
            categoryId = targetId,
            page = page,
            count = count,
        )
        enqueue(
            call = apiServer.fetchRingtonesByTarget(header, map),
            callback = callback,
        )
    }

    fun searchRingtones(
        page: String,
        count: String,
        word: String,
        callback: ResultCallback<RingtoneSearchResp.Result>,
    ) {
        // The search word travels as picCate rather than under a field of its own.
        val map = RequestParams.searchParams(
            picCate = word,
            page = page,
            count = count,
        )
        enqueue(
            call = apiServer.searchRingtones(header, map),
            callback = callback,
        )
    }
}
