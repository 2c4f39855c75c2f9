/*
 * Builds a two-tab screen: a TabLayout over a ViewPager whose pages are list fragments. initView
 * makes the status bar transparent, then initTabs fills the ordered title-to-fragment map, links
 * the tabs to the pager, sets the adapter and swaps in custom tab views. The map's key order gives
 * the tab titles and its value order gives the pages, so the two match by index.
 */
package com.garrilix.show.feed.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentShowSettingBinding
import com.garrilix.show.databinding.LayoutMineTabItemBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DensityUtil
import unnamed.StatusBarUtil
import unnamed.TabIndicatorDrawable

class ShowSettingFragment : BaseDbFragment<BaseViewModel, FragmentShowSettingBinding>() {

    /**
     * mutableMapOf keeps insertion order, which elementAt relies on. Putting an existing title
     * again replaces its fragment rather than adding a tab.
     */
    private var tabFragments: MutableMap<String, Fragment> = mutableMapOf()

    override fun layoutId(): Int = R.layout.fragment_show_setting


    private fun initStatusBar() {
        StatusBarUtil.setTransparent(mActivity)
    }


    /**
     * Styles tab 0 as the selected one, matching setCurrentItem(0). For example, position 0 gets
     * color_333333 and a hidden indicator, while position 1 gets color_999999 and a visible
     * indicator.
     */
    private fun createTabView(position: Int): View {
        val tabItemBinding = LayoutMineTabItemBinding.inflate(layoutInflater)
        tabItemBinding.tabText.apply {
            text = tabFragments.keys.elementAt(position)
            setPadding(DensityUtil.dp(20), 0, DensityUtil.dp(20), 0)
            setTextColor(
                mActivity.getColor(
                    if (position == 0) R.color.color_333333 else R.color.color_999999
                )
            )
        }
        tabItemBinding.indicator.isVisible = position != 0
        return tabItemBinding.root
    }


    private fun initTabs() {
        tabFragments.apply {
            put("来电视频", ShowSettingListFragment())
            put("铃声", ShowSettingListFragment())
        }

        mDatabind.let { vb ->
            //将TabLayout和Viewpager绑定
            vb.tabLayout.apply {
                //设置TabLayout中的指示条
                setSelectedTabIndicator(
                    TabIndicatorDrawable(
                        DensityUtil.dp(25),
                        DensityUtil.dpFloat(2.5f)
                    )
                )
                // Linking before the adapter exists works because the TabLayout rebuilds its tabs
                // when the pager's adapter is set.
                setupWithViewPager(mDatabind.viewPager)
                // Recolors only a view with id text1 inside the custom view. If no such view is
                // found, the safe calls make this a no-op.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<TextView>(R.id.text1)
                            ?.setTextColor(mActivity.getColor(R.color.color_333333))
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<TextView>(R.id.text1)
                            ?.setTextColor(mActivity.getColor(R.color.color_999999))

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })
            }

            vb.viewPager.apply {
                // With two pages, a limit of 2 keeps both alive while switching.
                offscreenPageLimit = tabFragments.size
                adapter = object : FragmentStatePagerAdapter(parentFragmentManager) {
                    override fun getCount(): Int = tabFragments.size

                    // Hands back the stored instance and tags it with from-type 0 and a one-based
                    // type, so the second tab gets type 2.
                    override fun getItem(position: Int): Fragment {
                        val fragment: Fragment = tabFragments.values.elementAt(position)
                        fragment.arguments = bundleOf(
                            Pair("mine_show_setting_from_type", 0),
                            Pair("mine_show_setting_type", position + 1)
                        )
                        return fragment
                    }
                }
                setCurrentItem(0)
            }

            // Must come after the adapter is set. Until then getTabAt returns null and the apply
            // block is skipped.
            tabFragments.entries.forEachIndexed { index, _ ->
                vb.tabLayout.getTabAt(index)?.apply {
                    customView = createTabView(index)
                    view.setOnLongClickListener { onTabLongClick(it)}
                }
            }



        }

    }

    /**
     * Returning true consumes the long press, so nothing else handles it.
     */
    private fun onTabLongClick(v: View): Boolean {
        return true
    }



    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initTabs()
    }



    override fun onDestroyView() {
        super.onDestroyView()

    }

}
