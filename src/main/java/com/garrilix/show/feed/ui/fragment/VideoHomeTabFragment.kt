/*
 * Hosts the home screen's horizontal video tabs: a ViewPager filled by DPDaramFragmentStateAdapter
 * and a MagicIndicator title strip, both fed from the shared tabList. Tab data arrives through the
 * view model's homeTabData observer, which refills tabList and refreshes both the navigator and
 * the adapter. Page scrolls, title taps and switchHomeTab events all lead to updateTabColors,
 * which restyles the titles and the search bar and publishes whether the first tab is showing.
 * initView registers the result launcher and builds the navigator before the pager, then initFlow
 * queues optional VIP-page and interstitial-ad triggers on a TriggerScheduler.
 */
package com.garrilix.show.feed.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.toColorInt
import androidx.viewpager.widget.ViewPager

import com.binioter.guideview.DimenUtil
import com.google.gson.Gson
import com.garrilix.ad.msdk.helper.AdDisplayHelper
import com.garrilix.common.app.appEventViewModel
import com.garrilix.common.model.callshow.HomeTabData
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoHomeTabBinding
import com.garrilix.show.feed.ui.webvip.VipWebActivity
import com.garrilix.show.feed.viewmodel.VideoHomeTabViewModel
import com.garrilix.show.video.ui.adapter.DPDaramFragmentStateAdapter
import com.garrilix.show.video.util.TriggerScheduler

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import unnamed.AppLogger
import unnamed.AppConfigStore
import unnamed.UrlConfig
import unnamed.clickNoRepeat

class VideoHomeTabFragment : BaseDbFragment<VideoHomeTabViewModel, FragmentVideoHomeTabBinding>() {

    /**
     * Index of the page last reported by onPageScrolled. It starts at 0, so scroll callbacks on
     * page 0 cause no restyle until another page is reported.
     */
    private var currentPageIndex = 0
    /**
     * Set to true when a tab title is tapped and cleared once the pager settles to idle.
     */
    private var clickScrolling = false
    lateinit var dpDaramFragmentStateAdapter: DPDaramFragmentStateAdapter
    lateinit var commonNavigator: CommonNavigator
    /**
     * Assigned once in registerResultLauncher and null before that. VipWebActivity receives
     * whatever value it holds when the VIP trigger runs.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null
        private set
    /**
     * The navigator's getCount and getTitleView read this list, and it is also handed to the pager
     * adapter. It is changed in place and never replaced, so both keep reading the same list
     * object.
     */
    val tabList = mutableListOf<HomeTabData.Data>()
    private val triggerManager = TriggerScheduler()

    /**
     * Kept so the activity-result callback can fire it. It stays null when the VIP page is
     * disabled, so that callback then does nothing.
     */
    private var vipTrigger: TriggerScheduler.Trigger? = null

    override fun layoutId(): Int {
        return R.layout.fragment_video_home_tab
    }

    /**
     * When the launched activity returns, whatever its result code, the VIP trigger is fired. The
     * ActivityResult itself is ignored.
     */
    private fun registerResultLauncher() {
        // registerForActivityResult must be called before the fragment reaches STARTED, which is
        // why initView calls this first.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            vipTrigger?.fire()
        }
    }

    private fun setupViewPager() {
        dpDaramFragmentStateAdapter = DPDaramFragmentStateAdapter(this, tabList)
        mDatabind.viewPager.apply {
            adapter = dpDaramFragmentStateAdapter
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them.
            offscreenPageLimit = 3
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // position is the page at the left edge during a scroll. Dragging from page 2
                    // toward page 1 reports 1 on the first frame, so colors switch before the
                    // swipe settles. Dragging from page 1 toward page 2 keeps reporting 1 until
                    // the new page is reached.
                    if (position != currentPageIndex) {
                        currentPageIndex = position
                        updateTabColors(currentPageIndex)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        clickScrolling = false
                    }

                }

                override fun onPageSelected(position: Int) {
                }
            })
        }
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                // Count and titles are read live from tabList, so calling notifyDataSetChanged
                // after the list is refilled rebuilds the strip.
                override fun getCount(): Int = tabList.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = SimplePagerTitleView(context).apply {
                        text = tabList[index].name
                        // Both colors start white. updateTabColors overrides them whenever a new
                        // page is reported.
                        normalColor = "#FFFFFFFF".toColorInt()
                        selectedColor = Color.parseColor("#FFFFFFFF")
                        textSize = 18f
                        // Recolors the titles at once instead of waiting for the scroll callback,
                        // then pages with the default smooth scroll.
                        setOnClickListener { view: View? ->
                            clickScrolling = true
                            updateTabColors(index)
                            mDatabind.viewPager.setCurrentItem(index)
                        }
                    }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the underline at the fixed 21dp lineWidth instead of
                        // the title's width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        roundRadius = DimenUtil.dp2px(requireContext(), 3f).toFloat()
                        lineHeight = DensityUtils.dp2px(requireContext(), 4f).toFloat()
                        lineWidth = DensityUtils.dp2px(requireContext(), 21f).toFloat()
                        setColors(Color.parseColor("#FFFF43AB"))
                    }
            }
            isAdjustMode = true
        }.also {
            val externalPadding = DensityUtils.dp2px(requireContext(), 30f)
            // Binding forwards the pager's scroll events to the indicator, so the underline
            // follows swipes.
            mDatabind.indicator.navigator = it
            ViewPagerHelper.bind(
                mDatabind.indicator,
                mDatabind.viewPager
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        registerResultLauncher()
        // The navigator must exist before the pager listener can call updateTabColors, because
        // commonNavigator is lateinit and reading it earlier throws.
        initMagicIndicator()
        setupViewPager()
        mDatabind.layoutSearch.clickNoRepeat {
            BaseReplaceFragmentActivity.start(TodaySearchFragment(), mActivity)
        }
        // The request is answered asynchronously, and tabList stays empty until homeTabData emits.
        mViewModel.requestHomeFirstIndex()
        initFlow()

    }

    private fun updateTabColors(selectedPosition: Int) {
        val titleContainer = commonNavigator.titleContainer
        for (i in 0 until titleContainer.childCount) {
            val childView = titleContainer.getChildAt(i)
            if (childView is SimplePagerTitleView) {
                childView.apply {
                    // Tab index 1 is styled differently from every other tab: its titles use grey
                    // text (#999999 unselected, #333333 selected), while all other tabs keep white
                    // for both states. The search box, icon and text below follow the same rule.
                    if (selectedPosition == 1) {
                        normalColor = "#999999".toColorInt()
                        selectedColor = "#333333".toColorInt()
                    } else {
                        normalColor = "#FFFFFFFF".toColorInt()
                        selectedColor = "#FFFFFFFF".toColorInt()
                    }
                    // onSelected and onDeselected make each title apply the colors assigned just
                    // above. Without these calls the new colors would only appear after the next
                    // selection change.
                    if (i != selectedPosition) {
                        onDeselected(i, commonNavigator.titleContainer.childCount)
                    } else {
                        onSelected(selectedPosition, commonNavigator.titleContainer.childCount)
                    }
                }
            }
        }
        mDatabind.layoutSearch.apply {
            shapeDrawableBuilder.apply {
                setSolidColor(
                    if (selectedPosition == 1)
                        "#F4F4F4".toColorInt()
                    else "#44ffffff".toColorInt()
                )
                intoBackground()
            }
            mDatabind.ivSearch.imageTintList = ColorStateList.valueOf(
                if (selectedPosition == 1)
                    "#999999".toColorInt()
                else "#FFFFFFFF".toColorInt()
            )
            mDatabind.tvSearch.setTextColor((if (selectedPosition == 1)
                "#999999".toColorInt()
            else "#FFFFFFFF".toColorInt()))
        }
        // Publishes true only while the first tab is selected. Any other index publishes false.
        appEventViewModel().isFirstHomeTab().value = selectedPosition == 0
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.homeTabData.observe(this) { value ->
            tabList.clear()
            // A null emission leaves the list empty, so both the strip and the pager show no tabs.
            value?.let { tabList.addAll(value) }
            commonNavigator.notifyDataSetChanged()
            dpDaramFragmentStateAdapter.notifyDataSetChanged()
        }

        appEventViewModel().switchHomeTab().observeInFragment(this) {
            // Requests for the page already showing are ignored. Accepted ones recolor first and
            // then jump without animation.
            if (it != mDatabind.viewPager.currentItem) {
                // Switch requests are checked against the number of tabs, so any index within the
                // current tab list is accepted.
                if (it < tabList.size) {
                    updateTabColors(it)
                    mDatabind.viewPager.setCurrentItem(it, false)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume sets this flag back to true, so it tracks whether this fragment is in the
        // resumed state.
        appEventViewModel().isHomeVisible().value = false
    }

    override fun onResume() {
        super.onResume()
        // The member rule is serialized only for logging, and the membership request below repeats
        // on every resume.
        val s = Gson().toJson(AppConfigStore.appConfig?.member_rule)
        AppLogger.log("", "member_config_info=$s")
        appEventViewModel().isHomeVisible().value = true
        mViewModel.requestGetUserMember()
    }

    fun handleBackPressed() {
        // Repeated calls that isFastClick reports as too quick are dropped. Otherwise the pager
        // jumps to the first page without animation, and the first page is reset only if it is a
        // VideoDetailsNewFragment.
        if (ClickUtils.isFastClick()) return
        view?.findViewById<ViewPager>(R.id.vpDPDrama)?.setCurrentItem(0, false)
        val firstFragment = dpDaramFragmentStateAdapter.getFirstFragment()
        (firstFragment as? VideoDetailsNewFragment)?.resetToFirst()
    }

    fun initFlow() {
        if (UrlConfig.isVipPageEnabled()) {
            // Only the VIP trigger is kept in a field, because the activity-result callback must
            // reach it after VipWebActivity returns.
            vipTrigger = triggerManager.createTrigger(object : TriggerScheduler.TriggerAction {
                override fun run(trigger: TriggerScheduler.Trigger) {
                    VipWebActivity.start(
                        requireContext(),
                        UrlConfig.vipPageUrl(),
                        launcher = resultLauncher
                    )
                }
            }, "会员充值界面")
            // The VIP trigger is scheduled before the interstitial trigger when both pages are
            // enabled.
            triggerManager.schedule(vipTrigger!!)
        }
        if (UrlConfig.isInterstitialEnabled()) {
            triggerManager.schedule(triggerManager.createTrigger(object :
                TriggerScheduler.TriggerAction {
                override fun run(trigger: TriggerScheduler.Trigger) {
                    // The trigger is fired after both success and failure, so a failed ad still
                    // fires the trigger, just as a shown one does.
                    AdDisplayHelper.showInterstitialAd(
                        requireActivity(),
                        100000,
                        onSuccess = {
                            trigger.fire()
                        },
                        onFailure = {
                            trigger.fire()
                        }
                    )
                }
            }, "X天后展示插屏广告"))
        }
    }
}
