package com.garrilix.show.video.ui.fragment

import com.garrilix.common.app.AppKT

object SoundTypeListFragmentShowVipGuideDialogClosure : () -> Unit {
    override fun invoke() {
        // Marks the VIP guide as shown on the shared app view model, so every observer of that
        // flag sees it.
        AppKT.appViewModel.vipGuideShown.value = true
    }
}
