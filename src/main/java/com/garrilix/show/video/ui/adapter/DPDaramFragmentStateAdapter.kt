/*
 * Supplies the pager's child fragments, one per tab entry, and picks the fragment class from the
 * entry's type. Each created fragment is cached by position, so repeated getItem calls return the
 * same instance. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
 * resumed state.
 */
package com.garrilix.show.video.ui.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.garrilix.common.model.callshow.HomeTabData
import com.garrilix.show.feed.ui.fragment.HomeSelectedFragment
import com.garrilix.show.feed.ui.fragment.VideoDetailsNewFragment

class DPDaramFragmentStateAdapter(fragment: Fragment, private val fragmentArray: List<HomeTabData.Data>) :
    FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    /**
     * Keyed by pager position, and filled only by getItem, so getFirstFragment returns null until
     * position 0 has been created.
     */
    private val fragmentCache = mutableMapOf<Int, Fragment>()

    override fun getCount(): Int = fragmentArray.size
    override fun getItem(i: Int): Fragment {
        var fragment = fragmentCache[i]
        val type = fragmentArray[i].id
        val typeInt = fragmentArray[i].type
        if (fragment == null) {
            val bundle: Bundle = Bundle()
            // Type 2 yields HomeSelectedFragment with IS_NEED_INSERT_AD set to true, and any other
            // type yields VideoDetailsNewFragment; both receive the tab's id under "videoType".
            if (typeInt == 2) {
                fragment = HomeSelectedFragment()
                bundle.putBoolean("IS_NEED_INSERT_AD", true)
            } else fragment = VideoDetailsNewFragment()
            bundle.putString("videoType", type)
            fragment.arguments = bundle
            fragmentCache[i] = fragment
        }
        return fragment
    }

    //  返回已创建的第一个Fragment
    fun getFirstFragment(): Fragment? {
        if (fragmentArray.isNotEmpty()) {
            return fragmentCache[0]
        }
        return null
    }


}
