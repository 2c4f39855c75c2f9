package com.norrelix.home.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.app.ext.setupToolPager
import com.garrilix.common.app.CommonApp
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.norrelix.dialog.ToolExitToRetainDialog
import com.google.android.material.navigation.NavigationBarView
import com.lxj.xpopup.XPopup
import com.norrelix.home.R
import com.norrelix.home.databinding.ActivityToolMainBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Main screen of the tool flow (config toolSwitch 1): call-show videos by category, ringtones and
 * the user page, without ads or VIP. Back leaves through the retain dialog.
 */
@Route(path = "/library_mvvm/ToolMainActivity")
class ToolMainActivity : BaseDbActivity<BaseViewModel, ActivityToolMainBinding>(),
    NavigationBarView.OnItemSelectedListener {

    private val tabs = intArrayOf(R.id.navigation_tool_video, R.id.navigation_tool_sound, R.id.navigation_tool_user)

    override fun layoutId(): Int = R.layout.activity_tool_main

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewPager.setupToolPager(this)
        val titles = intArrayOf(R.string.tool_navigation_video, R.string.tool_navigation_sound, R.string.tool_navigation_user)
        tabs.forEachIndexed { i, id -> mDatabind.bottomNavigation.menu.add(0, id, i, titles[i]) }
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val index = tabs.indexOf(item.itemId)
        if (index < 0) return false
        mDatabind.viewPager.setCurrentItem(index, false)
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Back shows the retain dialog; the app closes only through its confirm.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            XPopup.Builder(this).asCustom(ToolExitToRetainDialog(this) { CommonApp.getInstance().exitApp() }).show()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
}
