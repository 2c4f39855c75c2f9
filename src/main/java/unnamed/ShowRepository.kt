package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.VideoClassification
import com.garrilix.common.model.callshow.VipGuideDialogBean
import com.garrilix.show.feed.network.request.HttpRequest

/** The feed's category page and ringtone list calls (over HttpRequest and RequestLauncher). */
class ShowRepository private constructor(private val owner: ViewModel) {

    fun fetchVideoClassification(px: String, ps: String, type: String, callback: ResultCallback<VideoClassification>) =
        HttpRequest.of(owner).videoClassification(px, ps, type, callback)

    fun fetchVipGuideDialog(callback: ResultCallback<VipGuideDialogBean>) = RequestLauncher.of(owner).fetchVipDialog(callback)

    companion object {
        @JvmStatic fun from(owner: ViewModel) = ShowRepository(owner)
    }
}
