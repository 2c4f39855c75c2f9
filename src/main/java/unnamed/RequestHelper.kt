package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.TanchuangInfoBean
import com.garrilix.common.network.RequestParams
import com.zzxy.httplibrary.HttpServiceFactory

/** The VIP prompt's requests: its text and free uses, and spending one use by a watched ad. */
class RequestHelper private constructor(private val launcher: RequestLauncher) {
    private val api get() = HttpServiceFactory.getInstance().create(ApiService::class.java)
    private val header get() = RequestParams.buildHeader(true, false)

    fun requestTanchuangInfo(callback: RequestCallback<TanchuangInfoBean>) =
        launcher.launch(api.getTanchuangInfo(header, RequestParams.commonParams()), TanchuangInfoBean::class.java, callback.success, callback.error)

    /** Spends one of the free uses that an ad unlocked; fails with 80001 when none are left. */
    fun requestXiaohaoAdNum(callback: RequestCallback<TanchuangInfoBean>) =
        launcher.launch(api.useAdNum(header, RequestParams.commonParams()), TanchuangInfoBean::class.java, callback.success, callback.error)

    companion object {
        @JvmStatic fun of(owner: ViewModel) = RequestHelper(RequestLauncher.of(owner))
    }
}
