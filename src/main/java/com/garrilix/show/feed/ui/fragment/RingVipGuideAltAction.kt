/*
 * Does the same as RingVipGuideAction: the nullable dialog data goes straight to
 * showVipGuideDialog.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.common.model.callshow.VipGuideDialogBean

class RingVipGuideAltAction(private val fragment: ShowSettingListFragment) : (VipGuideDialogBean?) -> Unit {
    override fun invoke(it: VipGuideDialogBean?) {
        fragment.showVipGuideDialog(it)
    }
}
