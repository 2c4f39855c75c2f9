/*
 * Shows one category's videos in a two-column staggered grid, with pull-to-refresh and load-more
 * each calling loadVideos. The category id is read from "VIDEO_TYPE" once, when the view is built.
 * Each result records its page index, then is bound to the adapter and refresh layout.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bind
import com.garrilix.mvvm.ext.setup
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoTypeListBinding
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.garrilix.show.video.ui.adapter.VideoTypeListAdapter
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel
import unnamed.SpHelper

class VideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, FragmentVideoTypeListBinding>() {

    /**
     * Kept only when nothing is stored under "VIDEO_TYPE".
     */
    private var targetId = "315873"

    /**
     * Page index of the latest result, handed to the player on item clicks.
     */
    private var currentPage: Int = 0

    private val videoListAdapter by lazy { VideoTypeListAdapter() }


    override fun layoutId(): Int {
        return R.layout.fragment_video_type_list
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // Read once, so later writes to the key do not change this instance's category.
        targetId = SpHelper.getString("VIDEO_TYPE") ?: targetId
        initRecyclerView()

        mDatabind.refreshLayout.autoRefresh()
        mDatabind.refreshLayout.setOnRefreshListener { loadVideos(true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { loadVideos(false) }
    }


    private fun initRecyclerView() {
        mDatabind.rvVideo.setup(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            videoListAdapter,
            false
        )
        // The player gets the tapped position, a copy of the loaded list and the current page.
        videoListAdapter.setOnItemClickListener { _, _, position ->
            VideoPlayActivity.start(
                activity,
                position,
                ArrayList(videoListAdapter.data),
                currentPage
            )
        }
    }



    override fun createObserver() {
        mViewModel.videoTypeListResult.observe(viewLifecycleOwner) {
            currentPage = it.pageIndex
            it.bind(videoListAdapter, mDatabind.refreshLayout)
        }
    }

    private fun loadVideos(isRefresh: Boolean) {
        if (isRefresh) {
            // 1000 * 8 = 8000 ms is passed as the delay for finishing the indicator.
            mDatabind.refreshLayout.finishRefresh(1000 * 8)
        } else {
            mDatabind.refreshLayout.finishLoadMore(1000 * 8)
        }
        // isRefresh tells the view model whether this is a refresh or a next-page load.
        mViewModel.getVideoTypeList(isRefresh, targetId, "20")
    }

}
