/*
 * Shows a horizontal strip of video categories above a container that hosts one
 * VideoTypeListFragment per category. The category request goes out from initData and from the
 * PageLoader callback; its result, seen in createObserver, fills the strip adapter, adds one tab
 * per category to mNavHelper and selects the first tab. Every tab change stores the new tab's
 * targetid under "VIDEO_TYPE", which the list fragment reads to pick its category. The first
 * result of each calendar day also schedules a banner dialog 3 s later, deferred through
 * pendingShowBanner to onResume if the fragment is not resumed then.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.app.App
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.databinding.FragmentVideoTypeBinding
import com.garrilix.show.video.ui.adapter.VideoTypeAdapter
import com.garrilix.show.video.ui.dialog.VideoLoopBannerDialog
import com.garrilix.show.video.viewmodel.VideoTypeViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityInitHelper
import unnamed.Analytics
import unnamed.PageLoader
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.TimeUtils
import com.garrilix.show.R
import com.garrilix.mvvm.magic.NavigationHelper

class VideoTypeFragment :
    BaseDbFragment<VideoTypeViewModel, FragmentVideoTypeBinding>(),
    NavigationHelper.OnTabChangeListener<String> {

    private val videoTypeAdapter by lazy {
        VideoTypeAdapter()
    }

    /**
     * Assigned only at the end of initRecyclerView; the observer and strip clicks use it, so
     * reaching either before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mNavHelper: NavigationHelper<String>

    /**
     * Category ids in result order, rebuilt on each non-empty result; the banner dialog receives
     * them.
     */
    private var targetIds: MutableList<String> = ArrayList()

    /**
     * Set when the delayed banner timer fires while the fragment is not resumed, so the dialog
     * shows on the next onResume instead.
     */
    private var pendingShowBanner = false

    override fun layoutId(): Int {
        return R.layout.fragment_video_type
    }

    override fun onResume() {
        super.onResume()
        mViewModel.isVipMagicCallShow.value =
            SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW")
        if (pendingShowBanner) {
            // Cleared before showing so one pending request yields one dialog.
            pendingShowBanner = false
            showLoopBannerDialog()
        }
    }


    override fun initData() {
        mViewModel.requestVideoType("0", "12")

    }

    override fun onTabChanged(
        newTabInfo: NavigationHelper.TabInfo<String>?,
        oldTabInfo: NavigationHelper.TabInfo<String>?
    ) {
        // A null new tab stores nothing; otherwise its extra, the category targetid added in the
        // observer, replaces the stored category.
        newTabInfo?.let {
            SpHelper.putString("VIDEO_TYPE", it.extra)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = PayForVipClickHandler()
        // Must come before anything that adds or selects tabs, because it also creates mNavHelper.
        initRecyclerView()

        activity?.let {
            StatusBarUtils.setHeight(mDatabind.flTranslucent, ActivityInitHelper.getStatusBarHeight(it))
        }

        // The lambda re-issues the same category request initData makes.
        PageLoader.show(activity, mDatabind.flFragment) {
            mViewModel.requestVideoType("0", "12")
        }

    }

    override fun createObserver() {

        mViewModel.videoTypeResult.observe(viewLifecycleOwner) {
            // Without clearing, ids from earlier results would accumulate and reach the banner
            // dialog.
            targetIds.clear()
            val cols = it.data.data.cols
            // An empty list leaves strip, tabs and banner untouched, and since targetIds is
            // already cleared the banner cannot show.
            if (cols.isNotEmpty()) {
                videoTypeAdapter.setList(cols)
                for (i in cols.indices) {
                    // Tab index i equals adapter position i, which lets a strip click pass its
                    // position straight to selectTab.
                    mNavHelper.addTab(
                        i,
                        NavigationHelper.TabInfo(
                            VideoTypeListFragment::class.java,
                            cols[i].targetid
                        )
                    )
                    targetIds.add(cols[i].targetid)
                }
                // Empties the container before the first tab's fragment is shown in it.
                mDatabind.flFragment.removeAllViews()
                mNavHelper.selectTab(0)
                videoTypeAdapter.data[0].isSelect = true
                // The banner dialog is shown at most once per day
                val time = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DATE_FORMAT)
                val spTime = SpHelper.getLong("SHOW_SWIPER_VIDEO")
                val spTimeStr = TimeUtils.millis2String(spTime, TimeUtils.DATE_FORMAT)
                if (time != spTimeStr) {
                    // Stored before the delay, so another result on the same day will not schedule
                    // a second dialog.
                    SpHelper.putLong("SHOW_SWIPER_VIDEO", System.currentTimeMillis())
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(3000)
                        pendingShowBanner = true
                        // When not resumed, the flag stays true and onResume shows the dialog.
                        if (isResumed) {
                            pendingShowBanner = false
                            showLoopBannerDialog()
                        }
                    }
                }
            }
        }
    }

    private fun showLoopBannerDialog() {
        // Nothing shows if no ids are known or the fragment has no activity.
        if (targetIds.isNotEmpty()) {
            activity?.let {
                XPopup.Builder(it)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(VideoLoopBannerDialog(it, targetIds.toList() as MutableList<String>))
                    .show()
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvVideoType.setup(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
            videoTypeAdapter,
            false
        )
        videoTypeAdapter.setOnItemClickListener { _, view, position ->
            mNavHelper.selectTab(position)
            // Clears every flag, then marks only the clicked category, and redraws the whole
            // strip.
            for (i in videoTypeAdapter.data.indices) {
                videoTypeAdapter.data[i].isSelect = false
            }
            videoTypeAdapter.data[position].isSelect = true
            videoTypeAdapter.notifyDataSetChanged()
        }
        // Tabs live in R.id.flFragment under childFragmentManager, and this fragment receives
        // onTabChanged.
        mNavHelper = NavigationHelper(activity, R.id.flFragment, childFragmentManager, this)
    }


    inner class PayForVipClickHandler {
        fun openPayForVip() {
            // Opens PayForVipFragment in a hosting activity, then logs the click event.
            BaseReplaceFragmentActivity.start(PayForVipFragment(), activity)
            Analytics.getInstance().onEvent(App.context, "mfld_click_flyxmgg")
        }
    }

}
