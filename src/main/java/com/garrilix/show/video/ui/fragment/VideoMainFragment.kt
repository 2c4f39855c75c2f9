/*
 * Hosts a two-page ViewPager with a tab indicator: the first page is VideoDetailsFragment under
 * "精选", the second VideoTypeFragment under "分类". Another screen can request a page once through
 * the SWITCH_MAIN_TYPE preference, which onResume reads and then clears.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.bindViewPager
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMainVideoBinding
import com.garrilix.show.video.viewmodel.VideoMainViewModel
import unnamed.ActivityInitHelper
import unnamed.SpHelper
import unnamed.StatusBarHelper

class VideoMainFragment : BaseDbFragment<VideoMainViewModel, FragmentMainVideoBinding>() {

    inner class VideoMainClickHandler {
    }

    private var fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = VideoMainClickHandler()

        activity?.let {
            StatusBarHelper.setPaddingTop(mDatabind.flTranslucent, ActivityInitHelper.getStatusBarHeight(it))
        }
        // Pager and indicator are bound while both lists are still empty; pages and titles are
        // added afterwards and both adapters notified. Titles and fragments pair by index, so they
        // must be added in the same order.
        mDatabind.vpVideo.bindViewPager(this, fragments)
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.vpVideo, titles, true, 1)

        titles.add("精选")
        titles.add("分类")

        fragments.add(VideoDetailsFragment())
        fragments.add(VideoTypeFragment())

        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.vpVideo.adapter?.notifyDataSetChanged()
        // With two pages the limit is 1, keeping the other page alive.
        mDatabind.vpVideo.offscreenPageLimit = fragments.size - 1
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    override fun layoutId(): Int {
        return R.layout.fragment_main_video
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Example: "MAIN_TYPE_SOUND" selects page 1 (分类); any other value leaves the current page.
        // Clearing the key afterwards makes each request apply on one resume only.
        var switchMainType: String? = SpHelper.getString("SWITCH_MAIN_TYPE")
        if (switchMainType == "MAIN_TYPE_VIDEO") {
            mDatabind.vpVideo.setCurrentItem(0)
        }else if (switchMainType == "MAIN_TYPE_SOUND") {
            mDatabind.vpVideo.setCurrentItem(1)
        }
        SpHelper.putString("SWITCH_MAIN_TYPE", "")

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
