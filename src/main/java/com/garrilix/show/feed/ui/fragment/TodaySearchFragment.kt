/*
 * Builds a hot-search screen with category tiles, hot keywords and one ranking list that switches
 * between videos and ringtones through a two-tab indicator. initView sets up the recyclers, the
 * tab strip and the optional search box. initData fires four requests on the view model, and
 * createObserver pushes each LiveData result into its adapter and attaches the click handlers.
 * Both ranking lists are cached locally, so switching tabs reuses loaded data instead of
 * requesting it again. Tapping a category publishes to the shared view model and closes the
 * activity, while tapping a keyword starts a search whose result opens the player.
 */
package com.garrilix.show.feed.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.app.App
import com.garrilix.common.app.sharedViewModel
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.widget.LinearSpacingItemDecoration
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentTodaySearchBinding
import com.garrilix.show.feed.ui.adapter.SearchClassificationAdapter
import com.garrilix.show.feed.ui.adapter.SearchGuessAdapter
import com.garrilix.show.feed.ui.adapter.SearchRankingAdapter
import com.garrilix.show.feed.viewmodel.TodaySearchViewModel
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import unnamed.DensityUtil
import unnamed.EventTracker
import unnamed.StatusBarUtil

class TodaySearchFragment : BaseDbFragment<TodaySearchViewModel, FragmentTodaySearchBinding>() {
    private val searchClassificationAdapter by lazy {
        SearchClassificationAdapter()
    }//分类适配器
    private val wordAdapter by lazy {
        SearchGuessAdapter()
    }//热搜词汇
    private val rankingAdapter by lazy {
        SearchRankingAdapter()
    }//热搜排名

    /**
     * Cached copy filled by the video ranking observer; switchRankingData hands this same list
     * instance to rankingAdapter when tab 0 is selected.
     */
    private val videoRankingList by lazy {
        ArrayList<VideoTypeListBean.Result.Data.Data_2>()
    }//视频排行榜
    /**
     * Filled by the ring ranking observer but not shown when it arrives; it reaches the adapter
     * only after the tab at index 1 is clicked.
     */
    private val ringRankingList by lazy {
        ArrayList<VideoTypeListBean.Result.Data.Data_2>()
    }//铃声排行榜

    // 当前选中的tab
    private var currentTab = 0

    /**
     * Read from the "isSearch" argument; it controls whether the search box is visible and whether
     * the open event is tracked.
     */
    private var isSearchMode = false

    override fun createObserver() {
        super.createObserver()

        mViewModel.getClassifications().observe(viewLifecycleOwner) {
            searchClassificationAdapter.setList(it.cols)
        }
        //分类点击
        searchClassificationAdapter.setOnItemClickListener { adapter, view, position ->
            val searchClassifications = mViewModel.getClassifications().value!!
            // The tapped position indexes the same cols list that filled the adapter. The category
            // id and tab value 1 are written to the shared view model before this activity is
            // closed.
            sharedViewModel.getCategoryId().value = searchClassifications.cols[position].id
            sharedViewModel.getTabSwitch().value = 1
            mActivity.finish()
        }

        mViewModel.getHotWords().observe(viewLifecycleOwner) {
            // Only the w field of each hot word is kept, so the adapter holds plain strings that
            // searchKeyword receives on tap.
            wordAdapter.setList(it.data.map { word -> word.w })
        }
        //热搜关键字
        wordAdapter.setOnItemClickListener { adapter, view, position ->
            searchKeyword(wordAdapter.data[position])
        }

        // Clearing before adding makes a repeated emission replace the list instead of appending
        // to it. The refreshed video list is pushed to the adapter as soon as it arrives.
        mViewModel.getVideoRanking().observe(viewLifecycleOwner) { bean ->
            videoRankingList.clear()
            videoRankingList.addAll(bean.data)
            rankingAdapter.setList(videoRankingList)
        }

        mViewModel.getRingRanking().observe(viewLifecycleOwner) { bean ->
            ringRankingList.clear()
            ringRankingList.addAll(bean.data)
        }

        // Passes the tapped position together with the adapter's current data, so the player opens
        // that item inside whichever ranking list is on screen; -2 is passed through as it stands.
        rankingAdapter.setOnItemClickListener { adapter, view, position ->
            VideoPlayActivity.start(activity, position, rankingAdapter.data, -2)
        }

        // Dismisses the loading shown by searchKeyword on every result. An empty result opens
        // nothing; otherwise playback starts at index 0 of the results.
        mViewModel.getSearchVideo().observe(viewLifecycleOwner) {
            dismissLoading()
            if (it.data.isNotEmpty()){
                VideoPlayActivity.start(activity, 0, it.data,-2)
            }
        }
    }

    //热搜搜索
    private fun searchKeyword(s: String?) {
        showLoading()
        // A null keyword is sent as an empty query string.
        mViewModel.requestSearchVideo(s ?: "")
    }

    private fun initMagicIndicator() {
        // 定义tab标题列表
        val titles = listOf("视频热搜", "铃声榜")

        // 创建CommonNavigator
        val commonNavigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                // Two titles, so the navigator builds two tabs with index 0 or 1.
                override fun getCount(): Int = titles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return SimplePagerTitleView(context).apply {
                        text = titles[index]
                        normalColor = Color.parseColor("#999999")
                        selectedColor = Color.parseColor("#333333")
                        textSize = 15f
                        // No pager drives this indicator, so the click handler stores the tab and
                        // calls onPageSelected and onPageScrolled with zero offset itself to move
                        // the highlight and the line before swapping the ranking data.
                        setOnClickListener {
                            currentTab = index
                            // 切换tab时更新MagicIndicator
                            mDatabind.magicIndicator.onPageSelected(index)
                            mDatabind.magicIndicator.onPageScrolled(index, 0f, 0)
                            // 切换对应的数据
                            switchRankingData()
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // The dp values are converted to pixels for the line's width, height and
                        // corner radius.
                        lineWidth = DensityUtil.dp2px(22f).toFloat()
                        lineHeight = DensityUtil.dp2px(5f).toFloat()
                        roundRadius = DensityUtil.dp2px(3f).toFloat()
                        mode = LinePagerIndicator.MODE_EXACTLY // 使用固定线宽
                        setColors(Color.parseColor("#FF43AB"))
                    }
                }
            }

            // 让每个tab等宽分布
            isAdjustMode = true
        }

        // 将CommonNavigator绑定到MagicIndicator
        mDatabind.magicIndicator.navigator = commonNavigator
    }

    // 按当前tab切换排行榜数据
    fun switchRankingData() {
        // Tab 0 shows the video list and any other index shows the ringtone list. If that list has
        // not loaded yet, the adapter receives the empty cached list.
        if (currentTab == 0) {
            rankingAdapter.setList(videoRankingList)
        } else {
            rankingAdapter.setList(ringRankingList)
        }
    }

    /**
     * The four requests run independently; their results arrive only through the observers
     * registered in createObserver.
     */
    override fun initData() {
        super.initData()
        mViewModel.requestVideoClassification()
        mViewModel.requestHotSearchWord()
        mViewModel.requestVideoRanking()
        mViewModel.requestRingRanking()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_today_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置透明状态栏
        StatusBarUtil.setStatusBarTransparent(mActivity)

        // 设置点击事件处理程序
        mDatabind.click = ClickProxy()

        // 获取是否是搜索模式
        arguments?.let { args ->
            isSearchMode = args.getBoolean("isSearch", false)

            // 仅在搜索模式下显示搜索输入框
            mDatabind.llSearch.visibility = if (isSearchMode) View.VISIBLE else View.GONE

            // 请求键盘焦点
            mDatabind.etSearch.requestFocus()

            // 添加搜索框监听器
            mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Runs on every text change, deletions included, and each call opens a new
                // ringtone search screen with the full untrimmed text, so typing several
                // characters opens one screen per change.
                override fun afterTextChanged(s: Editable?) {
                    // 输入变化时跳转到铃声搜索页
                    BaseReplaceFragmentActivity.startFragment(
                        RingtoneSearchFragment.newInstance(
                            null,
                            mDatabind.etSearch.text.toString()
                        ),
                        activity
                    )
                }
            })
        }

        // Also tracked when the fragment has no arguments, because isSearchMode then stays false.
        if (!isSearchMode) {
            // 上报打开热搜
            EventTracker.getInstance().track(
                App.SOURCE_KEY, "click_rs"
            )
        }

        // 初始化MagicIndicator
        initMagicIndicator()

        // 配置分类RecyclerView
        mDatabind.rvTop.setupRecyclerView(
            GridLayoutManager(requireContext(), 4),
            searchClassificationAdapter
        )

        // 添加分类项间距装饰器
        mDatabind.rvTop.addItemDecoration(
            GridSpacingItemDecoration(4, DensityUtil.dp2px(6.5f), false)
        )

        // 配置热搜词RecyclerView
        mDatabind.rvGuess.setupRecyclerView(
            GridLayoutManager(requireContext(), 2),
            wordAdapter
        )

        // 添加热搜词项间距装饰器
        mDatabind.rvGuess.addItemDecoration(
            GridSpacingItemDecoration(2, DensityUtil.dp2px(11f), false)
        )

        // 配置排行榜RecyclerView
        mDatabind.rvRanking.setupRecyclerView(
            LinearLayoutManager(requireContext()),
            rankingAdapter
        )

        // 添加垂直间距装饰器
        mDatabind.rvRanking.addItemDecoration(
            LinearSpacingItemDecoration(DensityUtil.dp2px(10f))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 页面点击事件处理
    inner class ClickProxy {

        // 搜索按钮点击处理
        fun onSearchClick() {
            // Unlike the text watcher, this passes the trimmed text; the first argument is null in
            // both paths.
            BaseReplaceFragmentActivity.startFragment(
                RingtoneSearchFragment.newInstance(
                    null,
                    mDatabind.etSearch.text.trim().toString()
                ),
                activity
            )
        }

        // 返回按钮点击处理
        fun onBackClick() {
            mActivity.finish()
        }

        // 重试按钮点击处理
        fun onRetryClick() {
            // Retry only re-requests the hot words; the classification and ranking requests are
            // not repeated.
            mViewModel.requestHotSearchWord()
        }
    }
}
