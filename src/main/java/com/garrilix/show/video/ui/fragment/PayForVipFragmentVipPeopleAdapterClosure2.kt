/*
 * Factory lambda that builds a fresh VipPeopleAdapter on every call.
 */
package com.garrilix.show.video.ui.fragment

import com.garrilix.show.video.ui.adapter.VipPeopleAdapter

internal object PayForVipFragmentVipPeopleAdapterClosure2:(() -> VipPeopleAdapter){
    override fun invoke() = VipPeopleAdapter()
}
