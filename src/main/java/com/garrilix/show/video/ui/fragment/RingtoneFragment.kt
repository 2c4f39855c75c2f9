/*
 * Shows a screen with two tabs, 最热 and 最新, over a view pager, plus a search entry. The pager and
 * the magic indicator are bound in initView to the fragments list and the tabTitles list. The
 * search handler opens SearchSoundFragment in a hosting activity.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.initViewPager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentRingtoneBinding
import com.garrilix.show.video.viewmodel.RingtoneViewModel

class RingtoneFragment :
    BaseDbFragment<RingtoneViewModel, FragmentRingtoneBinding>() {

    private val fragments: ArrayList<Fragment> = ArrayList()
    private val tabTitles = arrayListOf("最热", "最新")

    override fun layoutId(): Int = R.layout.fragment_ringtone

    override fun initView(savedInstanceState: Bundle?) {
        // Exposes the view model and the click handler to the layout's data-binding expressions.
        mDatabind.viewModel = mViewModel
        mDatabind.click = SearchClickHandler()
        mDatabind.vpNews.initViewPager(this, fragments)
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.vpNews, tabTitles, false, 2)

    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Target of the layout's search click; openSearch does nothing while the fragment has no
     * activity, because activity is null then.
     */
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
