/*
 * Hosts a two-page ViewPager2 with a tab indicator and switches the status bar between light and
 * dark by page. The pager and indicator are bound to the fragments and titles lists before those
 * are filled, then both are notified of the new items. onResume lets a stored SWITCH_MAIN_TYPE
 * preference pick the page once.
 */
package com.garrilix.norrelix.fragment

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.garrilix.norrelix.R
import com.garrilix.norrelix.databinding.ToolFragmentMainVideoBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.initPager

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ActivityInitHelper
import unnamed.SpHelper
import unnamed.StatusBarHelper

class ToolVideoMainFragment: BaseDbFragment<BaseViewModel, ToolFragmentMainVideoBinding>() {

    private var fragments: ArrayList<Fragment> = arrayListOf()
    private var titles: ArrayList<String> = arrayListOf()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.videoPager.initPager(this,fragments)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.videoPager,titles)

        titles.add("热门")
        titles.add("分类")
        fragments.add(ToolVideoDetailsFragment(true))
        fragments.add(ToolVideoTypeFragment())

        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.videoPager.adapter?.notifyDataSetChanged()

        // With two pages this is 1, keeping the page not shown alive instead of recreating it on
        // each swipe.
        mDatabind.videoPager.offscreenPageLimit = fragments.size - 1

        activity?.let {
            StatusBarHelper.setPaddingTop(mDatabind.translucentLayout, ActivityInitHelper.statusBarHeight(it))
        }


        mDatabind.videoPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 uses a light status bar and every other page a dark one.
                if (position == 0) {
                    ActivityInitHelper.setLightStatusBar(activity)
                } else {
                    ActivityInitHelper.setDarkStatusBar(activity)
                }
            }
        })
    }

    override fun lazyLoadData() {
    }

    override fun layoutId() = R.layout.tool_fragment_main_video

    override fun onResume() {
        super.onResume()

        if (mDatabind.videoPager.getCurrentItem() == 0) {
            ActivityInitHelper.setLightStatusBar(activity)
        }

        val switchMainType = SpHelper.getString("SWITCH_MAIN_TYPE")
        // MAIN_TYPE_VIDEO selects page 0 and MAIN_TYPE_SOUND page 1; any other value keeps the
        // current page.
        if (switchMainType == "MAIN_TYPE_VIDEO") {
            mDatabind.videoPager.setCurrentItem(0)
        } else if (switchMainType == "MAIN_TYPE_SOUND") {
            mDatabind.videoPager.setCurrentItem(1)
        }
        // Clearing the key means a later resume without a new request keeps whatever page the user
        // is on.
        SpHelper.putString("SWITCH_MAIN_TYPE","")


    }

    override fun initData() {

    }

    override fun createObserver() {

    }

}
