package com.garrilix.show.feed.ui.fragment

import com.garrilix.common.network.ApiClient
import com.garrilix.show.feed.ui.dialog.VipGuideNewDialog
import com.garrilix.show.feed.ui.webvip.VipWebActivity

/**
 * VIP 开通引导弹窗
 */
class VipGuideDialogAction(private val fragment: ShowSettingListFragment) : (VipGuideNewDialog, Int) -> Unit {
    override fun invoke(dialog: VipGuideNewDialog, type: Int) {
        // Types other than 1 and 2 are ignored.
        when (type) {
            1 -> {
                // 跳转开通VIP (the VIP web page is on the app's server, a setting of ApiClient)
                VipWebActivity.start(fragment.requireContext(), ApiClient.baseUrl() + "#/pages/index/vip")
            }
            2 -> {
                // 关闭弹窗并继续
                dialog.dismiss()
                // Runs only after the dismiss, so the flow continues with the dialog gone.
                fragment.showAdUnlockDialog()
            }
        }
    }
}
