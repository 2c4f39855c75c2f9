/*
 * Clears the current call show: its cached file goes through the fragment's setHolder, three
 * stored preference keys are blanked, then the list is emptied and the empty group is shown.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.show.feed.bean.MineCallListBean
import com.garrilix.show.feed.ui.adapter.MineCallAdapter
import com.garrilix.show.video.util.SetType

import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.SpHelper

/**
 * 删除来电秀
 */
class CallShowDeleteAction(
    private val fragment: ShowSettingListFragment,
    private val adapter: MineCallAdapter,
    private val callBean: MineCallListBean.CallItemBean
) : () -> Unit {
    override fun invoke() {
        fragment.setHolder.deleteCachedFile(adapter.context, callBean.nm, callBean.url)
        // Empty strings are written rather than the keys being removed, so each key remains
        // present with an empty value.
        SpHelper.putString(SetType.CallShow.keySuccessData, "")
        SpHelper.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "")
        SpHelper.putString("SET_CALL_SHOW_NAME", "")
        fragment.callAdapter?.setList(listOf())
        fragment.binding.groupEmpty.visible()
    }
}
