/*
 * Shows the user's collected videos in a three-column grid and lets the user play or uncollect
 * each one. The view model fetches the list on every resume. The observer then feeds the list to
 * the adapter and rebuilds videoList, a parallel list of playback beans in the same order, which
 * VideoPlayActivity receives on an item click. Uncollecting calls the view model, and its
 * storeVideo result triggers a fresh fetch and a toast.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMyCollectBinding
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.garrilix.show.video.ui.adapter.MyCollectAdapter
import com.garrilix.show.video.viewmodel.MyCollectViewModel

class MyCollectFragment : BaseDbFragment<MyCollectViewModel, FragmentMyCollectBinding>() {

    private val adapter: MyCollectAdapter by lazy { MyCollectAdapter() }

    /**
     * Holds one playback bean per adapter item in the same order, so an adapter position indexes
     * straight into it.
     */
    private var videoList = mutableListOf<VideoTypeListBean.Result.Data.Data_2>()

    override fun layoutId() = R.layout.fragment_my_collect

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        initRecyclerView()
        mDatabind.titleBar.titleBar.setTitle("我的收藏")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                activity?.finish()
            }

            override fun onTitleClick(titleBar: View?) {
            }

            override fun onRightClick(titleBar: View?) {
            }
        })

    }

    override fun createObserver() {
        mViewModel.collectTypes.observe(viewLifecycleOwner) {
            // Clearing first stops videoList from growing across repeated fetches and keeps it
            // aligned with the adapter's new list.
            videoList.clear()
            adapter.setList(it)
            // Rebuild the playback list from the collected entries
            for (i in 0 until it.size) {
                val data = VideoTypeListBean.Result.Data.Data_2().apply {
                    id = it[i].vedioData.id
                    url = it[i].vedioData.url
                    pvurl = it[i].vedioData.pvurl
                    store_num = it[i].vedioData.storeNum
                    // Every entry here comes from the collection, so each one is marked as stored
                    // with the value 1.
                    is_store = "1"
                    nm = it[i].vedioData.nm
                    song.name = it[i].vedioData.song.name
                    song.singer = it[i].vedioData.song.singer
                }
                videoList.add(data)
            }
        }

        mViewModel.storeVideo.observe(viewLifecycleOwner) {
            // After an uncollect completes, the list is fetched again, so the removed item drops
            // out of both the adapter and videoList.
            mViewModel.requestVideoTypeList()
            ToastUtils.showShort("取消收藏成功")
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on resume refreshes the grid after the user returns from playback or another
        // screen.
        mViewModel.requestVideoTypeList()
    }

    private fun initRecyclerView() {
        mDatabind.rvMyCollect.setupRecyclerView(
            GridLayoutManager(context, 3),
            adapter,
            false
        )
        adapter.setEmptyView(R.layout.empty_my_collect)
        adapter.setOnItemClickListener { _, _, position ->
            VideoPlayActivity.start(activity, position, videoList, -2)
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivCollectDel) {
                mViewModel.requestCancelTheVideo(
                    adapter.data[position].vedioId
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
