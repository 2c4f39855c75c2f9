/*
 * Lists the user's collected videos in a three-column grid and reloads them from the view model on
 * every resume. Each list emission replaces the adapter data and rebuilds collectedVideos, a
 * parallel list converted to the player's Data_2 type, so both lists share item order and a tap
 * opens the player at that index. Deleting an item asks the view model to cancel it; the
 * storeVideo result then triggers a reload and a toast. An empty list shows an empty view whose
 * action sets the app-wide refresh flag and closes the activity.
 */
package com.garrilix.norrelix.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.norrelix.R
import com.garrilix.norrelix.activity.ToolVideoPlayActivity
import com.garrilix.norrelix.adapter.ToolMyCollectAdapter
import com.garrilix.norrelix.databinding.ToolFragmentMyCollectBinding
import com.garrilix.norrelix.viewModel.MyCollectViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView

import unnamed.EmptyViewHelper

class ToolMyCollectFragment : BaseDbFragment<MyCollectViewModel, ToolFragmentMyCollectBinding>() {

    private var collectedVideos: MutableList<VideoTypeListBean.Result.Data.Data_2> = ArrayList()

    private val myCollectAdapter by lazy { ToolMyCollectAdapter() }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_my_collect
    }

    override fun initView(saveInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        initRecyclerView()
        mDatabind.titleBar.titleBar.setTitle("我的喜欢")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(leftView: View?) {
                activity?.finish()
            }

            override fun onTitleClick(titleTextView: View?) {
            }

            override fun onRightClick(rightView: View?) {
            }
        })
    }

    private fun initRecyclerView() {
        mDatabind.collectRecyclerView.setupRecyclerView(
            GridLayoutManager(context, 3),
            myCollectAdapter,
            false
        )
        // pos is valid for collectedVideos only because that list is rebuilt in adapter order on
        // every emission.
        myCollectAdapter.setOnItemClickListener { _, _, pos ->
            ToolVideoPlayActivity.start(activity, pos, collectedVideos, -2)
        }

        myCollectAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivToolMyCollectDel) {
                // The id comes from the adapter's data; the list is reloaded afterwards by the
                // storeVideo observer.
                mViewModel.requestCancelTheVideo(myCollectAdapter.data[position].vedioId)
            }
        }
    }

    override fun createObserver() {
        mViewModel.videoTypes.observe(viewLifecycleOwner) {
            collectedVideos.clear()
            myCollectAdapter.setList(it)
            for (i in it.indices) {
                collectedVideos.add(VideoTypeListBean.Result.Data.Data_2().apply {
                    id = it[i].vedioData.id
                    url = it[i].vedioData.url
                    pvurl = it[i].vedioData.pvurl
                    store_num = it[i].vedioData.storeNum
                    // Every entry comes from the collection list, so is_store is set to "1" for
                    // each one.
                    is_store = "1"
                    nm = it[i].vedioData.nm
                    song.name = it[i].vedioData.song.name
                    song.singer = it[i].vedioData.song.singer
                })
            }
            // For example, deleting the last item makes the reload emit an empty list, and the
            // empty view then appears.
            if (it.isEmpty()) {
                EmptyViewHelper.show(activity, mDatabind.fragmentContainer) {
                    appViewModel.needRefresh.value = true
                    activity?.finish()
                }
            }
        }
        mViewModel.storeVideo.observe(viewLifecycleOwner) {
            mViewModel.requestVideoTypeList()
            ToastUtils.showShort("取消收藏成功")
        }
    }

    /**
     * Reloading on each resume refreshes the list when the user returns from the player opened by
     * an item tap.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.requestVideoTypeList()
    }
}
