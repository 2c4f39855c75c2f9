package com.garrilix.show.feed.ui.fragment

import unnamed.u1343
import unnamed.u977

/**
 * 设置列表刷新监听
 */
class SettingRefreshListener(private val fragment: ShowSettingListFragment) : u977 {
    /**
     * Passes 2 to loadData, unlike the other callback, which uses the default argument.
     */
    override fun ॺ(refreshLayout: u1343) {
        fragment.loadData(2)
    }

    override fun ቪ(refreshLayout: u1343) {
        // Calls loadData with its default argument.
        fragment.loadData()
    }
}
