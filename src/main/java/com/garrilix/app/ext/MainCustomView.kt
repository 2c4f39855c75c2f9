/*
 * Sets up ViewPager2 instances with fixed page sets. Each function disables swiping and sets the
 * offscreen limit equal to its page count, so neighbouring pages are kept alive. It then installs
 * a FragmentStateAdapter that maps positions to new fragments and returns the pager for chaining.
 */
package com.garrilix.app.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.norrelix.fragment.ToolSoundTypeFragment
import com.garrilix.norrelix.fragment.ToolUserFragment
import com.garrilix.norrelix.fragment.ToolVideoTypeFragment
import com.garrilix.show.feed.ui.fragment.MineFragment
import com.garrilix.show.video.ui.fragment.DrawVideoFragment
import com.garrilix.show.video.ui.fragment.SoundTypeFragment
import com.garrilix.show.video.ui.fragment.UserFragment
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment
import com.garrilix.show.video.ui.fragment.VideoTypeFragment

fun ViewPager2.setupVideoPager(fragment: FragmentActivity): ViewPager2 {
    // With user input off, only code (such as setting currentItem) changes the page.
    this.isUserInputEnabled = false
    // Four pages on each side covers every other page of this four-page adapter.
    this.offscreenPageLimit = 4
    this.adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Each call builds a new fragment; FragmentStateAdapter manages and restores
                // instances itself.
                0 -> VideoDetailsFragment()
                1 -> VideoTypeFragment()
                2 -> SoundTypeFragment()
                else -> UserFragment()
            }
        }

        // This must match the createFragment cases; position 3 reaches UserFragment through else.
        override fun getItemCount(): Int {
            return 4
        }
    }
    return this
}

fun ViewPager2.setupFeedPager(fragment: FragmentActivity): ViewPager2 {
    this.isUserInputEnabled = false
    // Five pages per side keeps all five pages in this adapter.
    this.offscreenPageLimit = 5
    this.adapter = object : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> VideoDetailsFragment()
                1 -> VideoTypeFragment()
                2 -> DrawVideoFragment()
                3 -> SoundTypeFragment()
                else -> MineFragment()
            }
        }

        // Positions 0 to 4 are valid; position 4 falls to MineFragment.
        override fun getItemCount(): Int {
            return 5
        }
    }
    return this
}

fun ViewPager2.setupToolPager(fragment: FragmentActivity): ViewPager2 {
    this.isUserInputEnabled = false
    this.offscreenPageLimit = 3
    this.adapter = object : FragmentStateAdapter(fragment) {

        // Position 2, the last of three, returns ToolUserFragment through else.
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ToolVideoTypeFragment()
                1 -> ToolSoundTypeFragment()
                else -> ToolUserFragment()
            }
        }

        override fun getItemCount(): Int {
            return 3
        }
    }
    return this
}
