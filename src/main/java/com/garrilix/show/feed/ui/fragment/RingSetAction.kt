/*
 * Deletes the stored ring: it shows loading, removes the cached file, blanks the ring and
 * ring-dialog success data along with the saved path and name, then empties the ring list and
 * shows the empty group.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.show.feed.bean.MineRingListBean
import com.garrilix.show.feed.ui.adapter.MineRingAdapter
import com.garrilix.show.video.util.SetType

import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.SpHelper

/**
 * 删除铃声
 */
class RingSetAction(
    private val fragment: ShowSettingListFragment,
    private val adapter: MineRingAdapter,
    private val ringData: MineRingListBean.Data.DataTwo?
) : () -> Unit {

    override fun invoke() {
        fragment.showLoading()
        // ringData may be null, and in that case a null title and url are passed on as they are.
        fragment.setHolder.deleteCachedFile(adapter.context, ringData?.title, ringData?.ring_url)
        SpHelper.putString(SetType.Ring.keySuccessData, "")
        SpHelper.putString(SetType.RingDialog.keySuccessData, "")
        SpHelper.putString("KEY_RING_SAVE_PATH", "")
        SpHelper.putString("SET_SOUND_NAME", "")
        fragment.ringAdapter?.setList(listOf())
        fragment.binding.groupEmpty.visible()
    }
}
