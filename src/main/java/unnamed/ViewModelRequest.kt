package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.GetUserMemberBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.HomeTabData
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.common.network.RequestParams
import com.zzxy.httplibrary.HttpServiceFactory

/** The feed's video page requests, for a view model. */
class ViewModelRequest private constructor(private val launcher: RequestLauncher) {

    private val api get() = HttpServiceFactory.getInstance().create(ApiService::class.java)
    private val header get() = RequestParams.buildHeader(true, false)

    fun checkVersion(version: String, callback: SuccessCallback<UpdateInfoBean>) = launcher.fetchNewVersion(version, callback)

    /** The home page's tabs (channels). */
    fun getHomeFirstIndex(callback: ApiCallback<HomeTabData>) =
        launcher.launch(api.getHomeTabs(header, RequestParams.commonParams()), HomeTabData::class.java, callback.success, callback.error)

    /** Whether the user is a member (VIP). */
    fun getUserMember(callback: ApiCallback<GetUserMemberBean>) =
        launcher.launch(api.getUserMember(header, RequestParams.commonParams()), GetUserMemberBean::class.java, callback.success, callback.error)

    /** Page pageNo (from 0) of channel channelId. */
    fun getVideoTypeList(channelId: String, pageNo: String, pageSize: String, callback: ApiCallback<VideoTypeListBean.Result.Data>) =
        launcher.launch(api.getVideoTypeList(header, RequestParams.targetParams(channelId, pageNo, pageSize)),
            VideoTypeListBean.Result::class.java, { r: VideoTypeListBean.Result? -> callback.success(r?.data) }, callback.error)

    /** Page pageNo (from 0) of the videos that share a label with video videoId. */
    fun getVideoWordList(videoId: String?, pageSize: String, pageNo: String, callback: ApiCallback<VideoTypeListBean.Result.Data>) =
        launcher.launch(api.getVideoWordList(header, RequestParams.listParams(pageNo, pageSize) + ("vedio_id" to (videoId ?: ""))),
            VideoTypeListBean.Result::class.java, { r: VideoTypeListBean.Result? -> callback.success(r?.data) }, callback.error)

    fun getVipDialog(callback: SuccessCallback<VipGuideDialogBean>) = launcher.fetchVipDialog(callback)

    fun getStoreVideo(vedioData: String, dType: String, callback: SuccessCallback<StoreVideoBean>) =
        launcher.storeVideo(vedioData, dType, callback)

    fun getQuXiaoStoreVideo(vedioId: String, dType: String, callback: SuccessCallback<StoreVideoBean>) =
        launcher.cancelStoreVideo(vedioId, dType, callback)

    companion object {
        @JvmStatic fun request(owner: ViewModel) = ViewModelRequest(RequestLauncher.of(owner))
    }
}
