package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.ALiPayModel
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.MainShowMoneyTabModel
import com.garrilix.common.model.callshow.PayForVipBean
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.UserFreeNumBean
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.model.callshow.WeChatPayModel
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.RequestParams
import com.garrilix.common.utils.ToastUtils
import com.zzxy.httplibrary.HttpServiceFactory
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import java.lang.reflect.Type
import java.util.Objects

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

    fun fetchVideoTypeList(id: String, px: String, ps: String, handler: ResultHandler<VideoTypeListBean.Result>) =
        getVideoTypeList(id, px, ps, handler)

    /** Keeps (d_type "1") or likes (d_type "2") the video given as its JSON. */
    fun storeVideo(vedioData: String, dType: String, handler: ResultHandler<StoreVideoBean>) =
        launch(api.storeVideo(header, RequestParams.valueParams("vedio_data" to vedioData, "d_type" to dType)), StoreVideoBean::class.java, handler)

    fun saveVideo(vedioData: String, dType: String, handler: ResultHandler<StoreVideoBean>) = storeVideo(vedioData, dType, handler)

    /** Undoes storeVideo for the video's id. */
    fun cancelStoreVideo(vedioId: String, dType: String, handler: ResultHandler<StoreVideoBean>) =
        launch(api.cancelStoreVideo(header, RequestParams.valueParams("vedio_id" to vedioId, "d_type" to dType)), StoreVideoBean::class.java, handler)

    fun cancelTheVideo(vedioId: String, dType: String, handler: ResultHandler<StoreVideoBean>) = cancelStoreVideo(vedioId, dType, handler)

    /** The user's kept videos. */
    fun fetchCollectVideoTypeList(handler: ResultHandler<CollectVideoTypeListBean.Result>) =
        launch(api.fetchCollectVideoList(header, RequestParams.commonParams()), CollectVideoTypeListBean.Result::class.java, handler)

    fun requestVideoTypeList(handler: ResultHandler<CollectVideoTypeListBean.Result>) = fetchCollectVideoTypeList(handler)

    /** The ringtone categories. */
    fun fetchSoundType(px: String, ps: String, handler: ResultHandler<SoundTypeBean.Result>) =
        launch(api.fetchSoundType(header, RequestParams.listParams(px, ps)), SoundTypeBean.Result::class.java, handler)

    /** Page px (from 0) of ringtone category id. */
    fun fetchSoundTypeList(id: String, px: String, ps: String, handler: ResultHandler<SoundTypeListBean.Result>) =
        launch(api.fetchSoundTypeList(header, RequestParams.targetParams(id, px, ps)), SoundTypeListBean.Result::class.java, handler)

    fun getSoundTypeList(id: String, px: String, ps: String, handler: ResultHandler<SoundTypeListBean.Result>) =
        fetchSoundTypeList(id, px, ps, handler)

    /** Ringtones whose title or singer holds the word. */
    fun searchSound(word: String, handler: ResultHandler<SoundTypeListBean.Result>) =
        launch(api.searchSound(header, RequestParams.searchParams(word, "0", "30")), SoundTypeListBean.Result::class.java, handler)

    fun requestSearchSoundList(word: String, handler: ResultHandler<SoundTypeListBean.Result>) = searchSound(word, handler)

    fun fetchSoundHotList(handler: ResultHandler<SoundTypeListBean.HotResult>) =
        launch(api.fetchSoundHotList(header, RequestParams.commonParams()), SoundTypeListBean.HotResult::class.java, handler)

    fun requestSoundHotList(handler: ResultHandler<SoundTypeListBean.HotResult>) = fetchSoundHotList(handler)

    /** The "me" page: its rows, the VIP state and price. */
    fun fetchToolUser(handler: ResultHandler<CallShowToolUserBean.Result>) =
        launch(api.fetchToolUser(header, RequestParams.commonParams()), CallShowToolUserBean.Result::class.java, handler)

    fun requestToolUserInfo(handler: ResultHandler<CallShowToolUserBean.Result>) = fetchToolUser(handler)

    /** Spends one free use of a VIP-only set action; a VIP spends none. Fails with 80001 when none are left. */
    fun fetchUserFreeNum(handler: ResultHandler<UserFreeNumBean>) =
        launch(api.useFreeNum(header, RequestParams.commonParams()), UserFreeNumBean::class.java, handler)

    fun requestSetUserDspFreeLdx(handler: ResultHandler<UserFreeNumBean>) = fetchUserFreeNum(handler)

    fun fetchVipDialog(handler: ResultHandler<VipGuideDialogBean>) =
        launch(api.requestVipDialog(header, RequestParams.commonParams()), VipGuideDialogBean::class.java, handler)

    fun requestVipDialog(handler: ResultHandler<VipGuideDialogBean>) = fetchVipDialog(handler)

    fun requestVipInfo(handler: ResultHandler<PayForVipBean.Result>) =
        launch(api.fetchVipInfo(header, RequestParams.commonParams()), PayForVipBean.Result::class.java, handler)

    /** The payment orders; the server replacement takes no payment here and answers 80001. */
    fun requestWechatPay(handler: ResultWithErrorHandler<WeChatPayModel.Result>) =
        launch(api.wechatPay(header, RequestParams.commonParams()), WeChatPayModel.Result::class.java, handler.resultHandler, handler.failHandler)

    fun requestAliPay(handler: ResultWithErrorHandler<ALiPayModel.Result>) =
        launch(api.aliPay(header, RequestParams.commonParams()), ALiPayModel.Result::class.java, handler.resultHandler, handler.failHandler)

    /** Deregisters the user: afterwards the server answers this user with 11005. */
    fun request(handler: ResultHandler<Objects>) = launch(api.deregister(header, RequestParams.commonParams()), null, handler)

    /** type null: the answer has no payload to read (the handler hears null). A failure is logged and shown. */
    internal fun <T> launch(call: Call<QdResponse>, type: Type?, handler: ResultHandler<T>) = launch(call, type, handler.onSuccess, null)

    /** As launch, a failure going to onError when given. */
    internal fun <T> launch(call: Call<QdResponse>, type: Type?, onSuccess: (T?) -> Unit, onError: ((RequestFailModel) -> Unit)?) {
        ApiRequest.enqueue(call, type, object : ApiRequest.RequestCallback<T> {
            override fun onSuccess(data: T, code: Int, msg: String?) = onSuccess(data)

            override fun onFailure(isTokenValid: Boolean, httpCode: Int, message: String?) {
                AppLogger.log("RequestLauncher", "${owner.javaClass.simpleName}: $httpCode $message")
                if (onError != null) onError(RequestFailModel(httpCode, message ?: ""))
                else if (isTokenValid && !message.isNullOrEmpty()) ToastUtils.showShort(message)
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
