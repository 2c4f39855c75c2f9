package com.garrilix.show.feed.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 设置列表刷新监听
 */
class SettingRefreshListener(private val fragment: ShowSettingListFragment) : OnRefreshLoadMoreListener {
    /**
     * Loads the next page (2); a refresh starts again at page 1.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadLocalData(2)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads from the first page.
        fragment.retry()
    }
}
