/*
 * Shows a four-column grid of video categories above an embedded HomeSelectedFragment. Every
 * selection ends up as a setKeyword call on that child: a tapped category id, the first category
 * on load, or an app-wide keyword event. The ViewModel's classification LiveData fills the grid
 * and also clears the child container's top margin and padding. On each resume, when ads are
 * allowed, an interstitial is posted on a main-looper Handler 500 ms later. Pending posts are
 * cleared in onDestroy.
 */
package com.garrilix.show.feed.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.helper.AdDisplayHelper
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.VideoClassification
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.event.ClickActionType
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoClassificationBinding
import com.garrilix.show.feed.ui.adapter.HomeClassificationAdapter
import com.garrilix.show.feed.viewmodel.HomeClassificationViewModel
import unnamed.DensityUtil
import unnamed.UrlConfig

/**
 * Home video classification
 *
 */
class HomeClassificationFragment :
    BaseDbFragment<HomeClassificationViewModel, FragmentVideoClassificationBinding>() {
    private val homeClassificationAdapter: HomeClassificationAdapter by lazy { HomeClassificationAdapter() }
    /**
     * Prefers a child already attached at fl_data, such as one restored after recreation, so a
     * second copy is not added. Otherwise it creates a new instance.
     */
    private val dataFragment: HomeSelectedFragment by lazy {
        childFragmentManager.findFragmentById(R.id.fl_data) as? HomeSelectedFragment
            ?: HomeSelectedFragment.newInstance(true, true)
    }
    private val handler = Handler(Looper.getMainLooper())
    private val adRunnable = Runnable { showInterstitialAd() }

    override fun layoutId() = R.layout.fragment_video_classification

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvTop.setup(GridLayoutManager(requireContext(), 4), homeClassificationAdapter)
        // The span count of 4 matches the GridLayoutManager, with 6.5 dp of spacing converted to
        // pixels.
        mDatabind.rvTop.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dp(6.5f), false))
        addDataFragment()
    }

    override fun createObserver() {
        super.createObserver()
        mDatabind.tvSearch.setOnClickListener { onSearchClick(it) }
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        mViewModel.classificationLiveData.observe(viewLifecycleOwner) { onDataLoaded(it) }
        appEvents().keywordEvent.observeInFragment(this) { onKeywordChanged(it) }
        homeClassificationAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.requestVideoClassification()
    }


    private fun addDataFragment() {
        // Added in initView only when not already attached; dataFragment reuses a restored child.
        if (!dataFragment.isAdded) {
            // commit schedules the transaction rather than running it at once, so isAdded may
            // still be false immediately afterwards.
            childFragmentManager.beginTransaction().add(R.id.fl_data, dataFragment).commit()
        }
    }

    /**
     * 搜索
     * @param view View
     */
    private fun onSearchClick(view: View) {
        val fragment = TodaySearchFragment()
        BaseReplaceFragmentActivity.start(fragment, mActivity)
    }

    /**
     * 接受到分类数据，更新数据
     * @param data Data
     */
    private fun onDataLoaded(data: VideoClassification.Data) {
        // Replaces the whole grid list with the new columns.
        homeClassificationAdapter.setList(data.cols)
        // The first column, when present, becomes the initial keyword.
        data.cols.firstOrNull()?.let { dataFragment.setKeyword(it.id) }
        resetDataLayout()
    }

    /**
     * 用户点击,通知数据
     * @param adapter BaseQuickAdapter<*, *>
     * @param view View
     * @param position Int
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter item is a Col. Any other type makes the cast throw.
        dataFragment.setKeyword((homeClassificationAdapter.data[position] as VideoClassification.Data.Col).id)
    }

    /**
     * 修改数据布局
     */
    private fun resetDataLayout() {
        // The child's container must use FrameLayout.LayoutParams, or the cast throws.
        val container = dataFragment.getContainer()
        val layoutParams = container.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 0
        container.layoutParams = layoutParams
        container.setPadding(0, 0, 0, 0)
    }

    /**
     * 用户通知改变关键字
     * @param keyword String
     */
    private fun onKeywordChanged(keyword: String) {
        dataFragment.setKeyword(keyword)
    }

    /**
     * Display Interstitial Ad
     */
    private fun showInterstitialAd() {
        // requireActivity throws if the fragment is detached when the delayed runnable fires.
        AdDisplayHelper.show(requireActivity(), ClickActionType.INTERSTITIAL)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any ad runnable still waiting, so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (UrlConfig.config.canShowAd()) {
            // Every resume schedules another post, for example when returning from the search
            // screen.
            handler.postDelayed(adRunnable, 500)
        }
    }
}
