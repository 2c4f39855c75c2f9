package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VipGuideDialogBean

/** The preview screen's calls: keeping a video, undoing it, the VIP prompt (over RequestLauncher). */
class CallShowRepository private constructor(private val launcher: RequestLauncher) {

    fun storeVideo(vedioData: String, dType: String, observer: ResultObserver<StoreVideoBean>) = launcher.storeVideo(vedioData, dType, observer)

    fun cancelStoreVideo(vedioId: String, dType: String, observer: ResultObserver<StoreVideoBean>) =
        launcher.cancelStoreVideo(vedioId, dType, observer)

    fun vipDialog(observer: ResultObserver<VipGuideDialogBean>) = launcher.fetchVipDialog(observer)

    companion object {
        @JvmStatic fun get(owner: ViewModel) = CallShowRepository(RequestLauncher.of(owner))
    }
}
