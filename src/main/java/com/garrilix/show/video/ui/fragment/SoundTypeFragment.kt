/*
 * Builds sound category tabs from a server response. initData requests types with the arguments
 * "0" and "12". The observer turns each returned column that has a non-empty targetid into a tab
 * title and a SoundTypeListFragment page. It then tells the indicator and pager adapter that their
 * data changed, because both were bound in initView to these same two lists. An empty-state view
 * is placed in flFragment at start, its retry repeats the request, and a non-empty result removes
 * it.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.initViewPager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSoundTypeBinding
import com.garrilix.show.video.viewmodel.SoundTypeViewModel
import unnamed.ActivityInitHelper
import unnamed.EmptyViewHelper
import unnamed.StatusBarHelper

class SoundTypeFragment : BaseDbFragment<SoundTypeViewModel, FragmentSoundTypeBinding>() {

    /**
     * Filled only by the observer, in the same order as tabTitles, so index i of each list
     * describes the same tab.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val tabTitles = ArrayList<String>()



    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Every non-empty result clears the existing lists first, so a second result
        // replaces the tabs of the first.
        mViewModel.soundTypeResult.observe(viewLifecycleOwner) {
            val colInfo = it.data.data.cols
            // An empty cols list leaves the current tabs and the empty-state view untouched.
            if (colInfo.size > 0) {
                tabTitles.clear()
                fragments.clear()
                for (i in colInfo.indices) {
                    // Columns without a targetid are skipped; for cols with targetids "a", "" and
                    // "b", two tabs are made, from the first and the third column.
                    if (!TextUtils.isEmpty(colInfo[i].targetid)) {
                        tabTitles.add(colInfo[i].name)
                        fragments.add(SoundTypeListFragment.newInstance(colInfo[i].targetid))
                    }
                }
                mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                mDatabind.vpNews.adapter?.notifyDataSetChanged()
                // Keeps two pages on each side of the current one alive.
                mDatabind.vpNews.offscreenPageLimit = 2
                // Clears the empty-state view that initView added to flFragment.
                mDatabind.flFragment.removeAllViews()
            }

        }

    }

    override fun initData() {
        mViewModel.requestSoundType("0", "12")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(SearchClickHandler())
        // Pads the translucent top area by the status bar height, and is skipped when the fragment
        // has no activity.
        activity?.let {
            StatusBarHelper.setPaddingTop(
                mDatabind.flTranslucent, ActivityInitHelper.statusBarHeight(it)
            )
        }
        mDatabind.vpNews.initViewPager(this, fragments)
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.vpNews, tabTitles, false, 2)
        // The retry callback sends the same request as initData.
        EmptyViewHelper.show(activity, mDatabind.flFragment) {
            mViewModel.requestSoundType(
                "0", "12"
            )
        }

    }

    override fun layoutId(): Int = R.layout.fragment_sound_type

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class SearchClickHandler {
        fun openSearch() {
            activity?.let {
                BaseReplaceFragmentActivity.startFragment(
                    SearchSoundFragment(), it
                )
            }
        }
    }

}
