package com.garrilix.show.video.ui.fragment

import com.garrilix.common.app.AppKT

object SoundTypeListFragmentShowVipGuideDialogClosure : () -> Unit {
    override fun invoke() {
        // "Open VIP" in the guide asks the shared app view model for the VIP pay panel.
        AppKT.appViewModel.appForeground.value = true
    }
}
