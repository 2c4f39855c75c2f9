package com.garrilix.mvvm.ext

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.library_mvvm.R
import com.google.android.material.navigation.NavigationBarView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Shows [fragments] as the pages of this pager, owned by [fragment]. The list is read live, so
 * pages added later appear after notifyDataSetChanged.
 */
fun ViewPager2.initViewPager(fragment: Fragment, fragments: List<Fragment>, isUserInputEnabled: Boolean = true): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

fun ViewPager2.bindViewPager(fragment: Fragment, fragments: List<Fragment>) = initViewPager(fragment, fragments)

fun ViewPager2.initPager(fragment: Fragment, fragments: List<Fragment>) = initViewPager(fragment, fragments)

/** Makes this indicator follow [viewPager]'s scrolling and selection. */
fun MagicIndicator.bindIndicator(viewPager: ViewPager2) = ViewPagerHelper.bind(this, viewPager)

/**
 * Gives this indicator a title per entry of [titles] (read live) that selects its page when
 * tapped, and a line under the selected one. [adjustMode] spreads the titles over the width;
 * [style] 1 draws white titles (over a picture), any other value dark ones.
 */
fun MagicIndicator.bindMagicIndicator(
    viewPager: ViewPager2,
    titles: List<String>,
    adjustMode: Boolean = false,
    style: Int = 1,
    action: (index: Int) -> Unit = {}
) {
    val light = style == 1
    val density = context.resources.displayMetrics.density
    val navigator = CommonNavigator(context)
    navigator.isAdjustMode = adjustMode
    navigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView =
            SimplePagerTitleView(context).apply {
                text = titles[index]
                textSize = 17f
                normalColor = if (light) Color.parseColor("#B3FFFFFF") else Color.parseColor("#999999")
                selectedColor = if (light) Color.WHITE else Color.parseColor("#333333")
                setOnClickListener {
                    viewPager.currentItem = index
                    action(index)
                }
            }

        override fun getIndicator(context: Context): IPagerIndicator =
            LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = 3 * density
                lineWidth = 20 * density
                roundRadius = 3 * density
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2f)
                setColors(if (light) Color.WHITE else Color.parseColor("#FF43AB"))
            }
    }
    this.navigator = navigator
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@bindMagicIndicator.onPageSelected(position)
            action(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@bindMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@bindMagicIndicator.onPageScrollStateChanged(state)
        }
    })
}

fun MagicIndicator.bindViewPager2(viewPager: ViewPager2, titles: List<String> = arrayListOf(), action: (index: Int) -> Unit = {}) =
    bindMagicIndicator(viewPager, titles, true, 1, action)

/**
 * Gives the given menu items the tab icon (it carries its own colours for the selected and the
 * normal state) and stops long presses on them from showing their tooltip toast.
 */
fun NavigationBarView.configMenuItems(vararg ids: Int) {
    for (id in ids) {
        menu.findItem(id)?.setIcon(R.drawable.ic_tab)
    }
    val menuView = getChildAt(0) as? ViewGroup ?: return
    for (id in ids) {
        menuView.findViewById<View>(id)?.setOnLongClickListener { true }
    }
}
