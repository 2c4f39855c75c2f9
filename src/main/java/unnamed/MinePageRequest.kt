package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.RequestParams
import com.garrilix.show.feed.bean.MineBean
import com.zzxy.httplibrary.HttpServiceFactory

/** The "mine" page's data: the user's id and VIP state. */
class MinePageRequest {
    fun execute(callback: CallbackPair<MineBean, RequestFailModel>) {
        val api = HttpServiceFactory.getInstance().create(ApiService::class.java)
        ApiRequest.enqueue(api.fetchMinePage(RequestParams.buildHeader(true, false), RequestParams.commonParams()),
            MineBean::class.java, object : ApiRequest.RequestCallback<MineBean> {
                override fun onSuccess(data: MineBean, code: Int, msg: String?) = callback.onSuccess(data)
                override fun onFailure(isTokenValid: Boolean, httpCode: Int, message: String?) =
                    callback.onError(RequestFailModel(httpCode, message.orEmpty()))
            })
    }
}
