package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.RequestParams
import com.garrilix.show.feed.bean.HomeSelectedBean
import com.zzxy.httplibrary.HttpServiceFactory

/** The home page's selected videos of a type ("0": all). */
class SelectedListRequest : BaseRequest() {
    fun execute(type: String, callback: CallbackPair<HomeSelectedBean, RequestFailModel>) {
        val api = HttpServiceFactory.getInstance().create(ApiService::class.java)
        send(api.getSelectedList(RequestParams.buildHeader(true, false), RequestParams.valueParams("type" to type)),
            HomeSelectedBean::class.java, { data: HomeSelectedBean? -> callback.onSuccess(data ?: HomeSelectedBean()) }, callback.onError)
    }
}
