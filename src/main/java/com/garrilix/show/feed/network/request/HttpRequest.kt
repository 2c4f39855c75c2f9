package com.garrilix.show.feed.network.request

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.HotSearchWord
import com.garrilix.common.bean.VideoClassification
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.network.RequestParams
import com.zzxy.httplibrary.HttpServiceFactory
import unnamed.ApiService
import unnamed.RequestLauncher
import unnamed.SuccessCallback

/** The search page's requests (the app's facade; unnamed.HttpRequest is the DP SDK's builder). */
class HttpRequest private constructor(private val launcher: RequestLauncher) {

    private val api get() = HttpServiceFactory.getInstance().create(ApiService::class.java)
    private val header get() = RequestParams.buildHeader(true, false)

    fun videoClassification(px: String, ps: String, type: String, callback: SuccessCallback<VideoClassification>) =
        launcher.launch(api.getVideoClassification(header, RequestParams.listParams(px, ps) + ("type" to type)),
            VideoClassification::class.java, callback)

    fun hotSearchWord(type: String, callback: SuccessCallback<HotSearchWord>) =
        launcher.launch(api.getHotSearchWord(header, RequestParams.valueParams("type" to type)), HotSearchWord::class.java, callback)

    fun videoRanking(callback: SuccessCallback<VideoTypeListBean.Result.Data>) = ranking("video", callback)

    fun ringRanking(callback: SuccessCallback<VideoTypeListBean.Result.Data>) = ranking("ring", callback)

    fun searchVideo(word: String, callback: SuccessCallback<VideoTypeListBean.Result.Data>) =
        launcher.launch(api.searchVideo(header, RequestParams.searchParams(word, "0", "30")), VideoTypeListBean.Result::class.java,
            SuccessCallback<VideoTypeListBean.Result> { callback.onSuccess(it?.data) })

    fun vipDialog(callback: SuccessCallback<VipGuideDialogBean>) = launcher.fetchVipDialog(callback)

    private fun ranking(kind: String, callback: SuccessCallback<VideoTypeListBean.Result.Data>) =
        launcher.launch(api.getVideoRanking(header, RequestParams.listParams("0", "30") + ("kind" to kind)),
            VideoTypeListBean.Result::class.java, SuccessCallback<VideoTypeListBean.Result> { callback.onSuccess(it?.data) })

    companion object {
        @JvmStatic fun of(owner: ViewModel) = HttpRequest(RequestLauncher.of(owner))
    }
}
