/*
 * Passes the VIP guide dialog data, which may be null, unchanged to the fragment's
 * showVipGuideDialog.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.common.model.callshow.VipGuideDialogBean

/**
 * VIP 引导弹窗展示回调
 */
class RingVipGuideAction(private val fragment: ShowSettingListFragment) : (VipGuideDialogBean?) -> Unit {
    override fun invoke(it: VipGuideDialogBean?) {
        fragment.showVipGuideDialog(it)
    }
}
