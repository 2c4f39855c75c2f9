/*
 * Drives the personal page from MineViewModel's pageData, which createObserver routes to
 * handleMineResult. Every result is pushed into the layout's resource binding, but no page data is
 * applied to views here. A request goes out on the first onResume and again from lazyLoadData. The
 * status bar is made transparent and flStatusBar padded in initView and on every resume.
 */
package com.garrilix.show.feed.ui.fragment

import android.os.Bundle
import com.garrilix.common.network.LazyLoadable
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMineBinding
import com.garrilix.show.feed.bean.MineBean
import com.garrilix.show.feed.ui.adapter.HomeSelectedAdapter
import com.garrilix.show.feed.viewmodel.MineViewModel
import unnamed.ActivityInitHelper
import unnamed.StatusBarHelper

private typealias MineResult = Resource<MineBean>

class MineFragment : BaseDbFragment<MineViewModel, FragmentMineBinding>(), LazyLoadable {

    private val homeSelectedAdapter by lazy { HomeSelectedAdapter() }
    // Limits the onResume request to the first resume.
    private var isFirstLoad = true

    private fun MineFragment.initItemClick() {
        homeSelectedAdapter.setOnItemClickListener { _, _, position ->
            val item = homeSelectedAdapter.getItem(position)
        }
    }

    private fun MineFragment.initStatusBar() {
        ActivityInitHelper.setStatusBarTransparent(mActivity)
        // Pads the top of flStatusBar by the status bar height read from the activity, leaving
        // room for the bar above the layout's content.
        StatusBarHelper.setPaddingTop(mDatabind.flStatusBar, ActivityInitHelper.getStatusBarHeight(mActivity))
    }

    private fun MineFragment.handleMineResult(result: MineResult?) {
        // Set before the guard so the layout also receives loading and error states.
        mDatabind.resource = result
        if (isViewDestroyed() || result == null) return
        when (result.status) {
            Status.SUCCESS -> {
                // 成功时暂不处理数据
            }
            else -> {}
        }
    }

    private fun MineFragment.requestData() {
        mViewModel.requestMinePageData()
    }

    override fun createObserver() {
        mViewModel.pageData.observe(this) { handleMineResult(it) }
    }

    override fun initData() {
        mDatabind.proxy = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initRecyclerView()
        initItemClick()
    }

    override fun layoutId() = R.layout.fragment_mine

    override fun onResume() {
        super.onResume()
        initStatusBar()
        if (isFirstLoad) {
            isFirstLoad = false
            requestData()
        }
    }

    override fun lazyLoadData() {
        requestData()
    }

    private fun MineFragment.initRecyclerView() {
    }
}
