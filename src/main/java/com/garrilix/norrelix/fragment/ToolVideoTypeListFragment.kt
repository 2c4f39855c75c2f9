/*
 * Lists the videos of one category in a two-column staggered grid with pull-to-refresh and
 * load-more. The category id is read from the VIDEO_TYPE preference when the view is created,
 * falling back to a fixed id. Both listeners go through loadData, and each result from the view
 * model is handed to loadListData together with the adapter and the refresh layout. The page index
 * of each result is kept and passed on to ToolVideoPlayActivity, both when an item is clicked and
 * when a stored flag reopens the player on resume.
 */
package com.garrilix.norrelix.fragment

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.norrelix.R
import com.garrilix.norrelix.activity.ToolVideoPlayActivity
import com.garrilix.norrelix.adapter.ToolVideoTypeListAdapter
import com.garrilix.norrelix.databinding.ToolFragmentVideoTypeListBinding
import com.garrilix.norrelix.viewModel.VideoTypeListViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.loadListData
import unnamed.SpHelper

class ToolVideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, ToolFragmentVideoTypeListBinding>() {

    /**
     * Holds the pageIndex of the most recent result and is passed to ToolVideoPlayActivity along
     * with the list.
     */
    private var currentPage = 0
    private val videoTypeListAdapter by lazy { ToolVideoTypeListAdapter() }
    private var videoTypeId = "315873"

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // The id is read only once, so later writes to VIDEO_TYPE do not change an existing
        // instance.
        videoTypeId = SpHelper.getStringOrDefault("VIDEO_TYPE", videoTypeId)
        initRecyclerView()
        mDatabind.refreshLayout.autoRefresh()
        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadData(true)
        }
        mDatabind.refreshLayout.setOnRefreshListener {
            loadData(false)
        }
    }

    override fun layoutId() = R.layout.tool_fragment_video_type_list

    override fun createObserver() {
        mViewModel.videoTypeListLiveData.observe(viewLifecycleOwner, Observer {
            currentPage = it.pageIndex
            it.loadListData(videoTypeListAdapter, mDatabind.refreshLayout)
        })
    }

    private fun initRecyclerView() {
        mDatabind.recyclerView.init(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            videoTypeListAdapter, itemDecoration = false
        )
        // View.setOnScrollChangeListener needs API 23, so on older devices this list never sends
        // the scroll event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.recyclerView.setOnScrollChangeListener { _, _, _, _, oldScrollY ->
                if (oldScrollY >= 5 || oldScrollY <= -5) {
                    appViewModel.scrollEvent.value = true
                }
            }
        }
        videoTypeListAdapter.setOnItemClickListener { _, _, position ->
            ToolVideoPlayActivity.start(activity, position, videoTypeListAdapter.data.toMutableList(), currentPage)
        }
    }

    override fun onResume() {
        super.onResume()
        // While the flag stored under this key is true, every resume opens the player at position
        // 0 with the current items.
        if (SpHelper.getBoolean("打开返回播放页面", false)) {
            ToolVideoPlayActivity.start(activity, 0, videoTypeListAdapter.data.toMutableList(), currentPage)
        }
    }

    private fun loadData(loadMore: Boolean) {
        if (loadMore) {
            // The indicator is scheduled to stop after 8000 ms, whether or not a result has
            // arrived by then.
            mDatabind.refreshLayout.finishLoadMore(8000)
        } else {
            mDatabind.refreshLayout.finishRefresh(8000)
        }
        // The first argument is true for a refresh and false for load-more.
        mViewModel.getVideoTypeList(!loadMore, videoTypeId, "20")
    }

}
