package com.garrilix.show.feed.network.request

import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.network.RequestParams
import com.garrilix.show.feed.bean.MemberRedPageBean
import com.garrilix.show.feed.bean.MineCallListBean
import com.garrilix.show.feed.bean.MineRingListBean
import com.garrilix.show.feed.bean.UserMoreBean
import com.zzxy.httplibrary.HttpServiceFactory
import unnamed.ApiCallback
import unnamed.ApiService
import unnamed.BaseRequest
import unnamed.CallbackWithError

/** The member pages' requests: the member red packet offer, the user's kept videos and ringtones, the "more" rows. */
class MemberRedPageRequest : BaseRequest() {
    private val api by lazy { HttpServiceFactory.getInstance().create(ApiService::class.java) }
    private val header get() = RequestParams.buildHeader(true, false)

    /** The member offer (discounted price, count-down) and whether it is shown to this user. */
    fun fetchRedPage(callback: CallbackWithError<MemberRedPageBean>) =
        send(api.getMemberRedPage(header, RequestParams.commonParams()), MemberRedPageBean::class.java, callback.onSuccess, callback.onError)

    /** Page (from 1) of the videos the user keeps. */
    fun fetchMineCall(page: String, callback: ApiCallback<MineCallListBean>) =
        enqueue(api.getMineCall(header, RequestParams.listParams(page, PAGE_SIZE)), callback)

    /** Page (from 1) of the ringtones the user keeps. */
    fun fetchMineRing(page: String, callback: ApiCallback<MineRingListBean>) =
        enqueue(api.getMineRing(header, RequestParams.listParams(page, PAGE_SIZE)), callback)

    /** Stops keeping the ringtone. */
    fun cancelStore(vedioId: String, callback: ApiCallback<StoreVideoBean>) =
        enqueue(api.fetchVideoInfo(header, RequestParams.valueParams("vedio_id" to vedioId)), callback)

    /** The rows of the "more" drawer. */
    fun request(callback: ApiCallback<UserMoreBean>) = enqueue(api.getUserMore(header, RequestParams.commonParams()), callback)

    private companion object {
        const val PAGE_SIZE = "20"
    }
}
