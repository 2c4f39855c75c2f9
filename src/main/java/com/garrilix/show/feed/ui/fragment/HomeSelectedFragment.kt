/*
 * Shows the selected list for one classification id in a two-column staggered grid, fed by
 * HomeSelectedViewModel. requestData sends the current keyword. Results return through
 * resultLiveData, which createObserver routes to handleListResult, and that gives successful lists
 * to the adapter. Requests start on the first onResume, and lazyLoadData and setKeyword start
 * later ones.
 */
package com.garrilix.show.feed.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.common.network.LazyLoadable
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentHomeSelectedBinding
import com.garrilix.show.feed.bean.HomeSelectedBean
import com.garrilix.show.feed.ui.adapter.HomeSelectedAdapter
import com.garrilix.show.feed.viewmodel.HomeSelectedViewModel
import unnamed.ActivityInitHelper
import unnamed.SizeUtils

private typealias HomeSelectedResult = Resource<HomeSelectedBean>

class HomeSelectedFragment : BaseDbFragment<HomeSelectedViewModel, FragmentHomeSelectedBinding>(), LazyLoadable {

    private val homeSelectedAdapter by lazy { HomeSelectedAdapter() }
    // Cleared on the first onResume, so the request there runs once per fragment instance;
    // lazyLoadData requests regardless.
    private var isFirstLoad = true

    private fun HomeSelectedFragment.initItemClick() {
        homeSelectedAdapter.setOnItemClickListener { _, _, position ->
            val item = homeSelectedAdapter.getItem(position)
        }
    }

    private fun HomeSelectedFragment.initStatusBar() {
        ActivityInitHelper.setStatusBarLightMode(mActivity)
    }

    private fun HomeSelectedFragment.handleListResult(result: HomeSelectedResult?) {
        // The binding gets every result, including non-success ones, before the guard, so loading
        // and error states reach the layout while only SUCCESS touches the adapter.
        mDatabind.resource = result
        if (isViewDestroyed() || result == null) return
        when (result.status) {
            Status.SUCCESS -> {
                // setList replaces the whole list, so a success whose data or list is null empties
                // the grid.
                homeSelectedAdapter.setList(result.data?.list)
            }
            else -> {}
        }
    }

    // Classification id used until setKeyword supplies another.
    private var keyword = "2"

    private fun HomeSelectedFragment.requestData() {
        mViewModel.requestSelectedList(keyword)
    }

    /** Shows the list of [keyword] (a classification id) from now on, reloading it when the view is there. */
    fun setKeyword(keyword: String?) {
        // A null keyword returns before assigning, keeping the previous id. Without a view, only
        // the id is stored, and the first onResume request picks it up.
        this.keyword = keyword ?: return
        if (view != null) requestData()
    }

    /** The root view, which the hosting screen lays out inside its own container. */
    fun getContainer(): View = mDatabind.root

    override fun createObserver() {
        mViewModel.resultLiveData.observe(this) { handleListResult(it) }
    }

    override fun initData() {
        mDatabind.proxy = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initRecyclerView()
        initItemClick()
    }

    override fun layoutId() = R.layout.fragment_home_selected

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not only in initView.
        initStatusBar()
        if (isFirstLoad) {
            isFirstLoad = false
            requestData()
        }
    }

    override fun lazyLoadData() {
        requestData()
    }

    private fun HomeSelectedFragment.initRecyclerView() {
        val rv = mDatabind.recyclerView
        rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv.addItemDecoration(GridSpacingItemDecoration(2, SizeUtils.dp2px(10), SizeUtils.dp2px(16), false))
        // With no item animator, setList swaps rows without change animations.
        rv.itemAnimator = null
        rv.adapter = homeSelectedAdapter
    }

    companion object {
        /**
         * Packs both flags into the arguments bundle under the keys isChild and lazyLoad.
         */
        fun newInstance(isChild: Boolean, lazyLoad: Boolean) = HomeSelectedFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isChild", isChild)
                putBoolean("lazyLoad", lazyLoad)
            }
        }
    }
}
