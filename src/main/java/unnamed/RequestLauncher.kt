package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.MainShowMoneyTabModel
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.RequestParams
import com.garrilix.common.utils.ToastUtils
import com.zzxy.httplibrary.HttpServiceFactory
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import java.lang.reflect.Type

/** The view models' requests: each sends its form and hands the typed result to a ResultHandler. */
class RequestLauncher private constructor(private val owner: ViewModel) {

    private val api: ApiService get() = HttpServiceFactory.getInstance().create(ApiService::class.java)
    private val header get() = RequestParams.buildHeader(true, false)

    /** The video categories; px/ps page them. */
    fun getVideoType(px: String, ps: String, handler: ResultHandler<VideoTypeBean.Result>) =
        launch(api.getVideoType(header, RequestParams.listParams(px, ps)), VideoTypeBean.Result::class.java, handler)

    /** Page px (from 0) of category id, ps videos a page. */
    fun getVideoTypeList(id: String, px: String, ps: String, handler: ResultHandler<VideoTypeListBean.Result>) =
        launch(api.getVideoTypeList(header, RequestParams.targetParams(id, px, ps)), VideoTypeListBean.Result::class.java, handler)

    /** The newest version, for the installed version code. */
    fun fetchNewVersion(versionCode: String, handler: ResultHandler<UpdateInfoBean>) =
        launch(api.fetchNewVersion(header, RequestParams.valueParams("version" to versionCode)), UpdateInfoBean::class.java, handler)

    /** Whether the show flow's main screen has the money tab, and whether it opens on it. */
    fun fetchMoneyTab(handler: ResultHandler<MainShowMoneyTabModel.Result>) =
        launch(api.fetchMoneyTab(header, RequestParams.commonParams()), MainShowMoneyTabModel.Result::class.java, handler)

    /** A failure is logged and shown; the handler hears only of results. */
    internal fun <T> launch(call: Call<QdResponse>, type: Type, handler: ResultHandler<T>) {
        ApiRequest.enqueue(call, type, object : ApiRequest.RequestCallback<T> {
            override fun onSuccess(data: T, code: Int, msg: String?) = handler.onSuccess(data)

            override fun onFailure(isTokenValid: Boolean, httpCode: Int, message: String?) {
                AppLogger.log("RequestLauncher", "${owner.javaClass.simpleName}: $httpCode $message")
                if (isTokenValid && !message.isNullOrEmpty()) ToastUtils.showShort(message)
            }
        })
    }

    companion object {
        @JvmStatic fun of(owner: ViewModel) = RequestLauncher(owner)
        @JvmStatic fun from(owner: ViewModel) = of(owner)
        @JvmStatic fun get(owner: ViewModel) = of(owner)
        @JvmStatic fun create(owner: ViewModel) = of(owner)
        @JvmStatic fun launch(owner: ViewModel) = of(owner)
    }
}

/** The view model's RequestLauncher, as `launcher.request...`. */
val ViewModel.launcher: RequestLauncher get() = RequestLauncher.of(this)
