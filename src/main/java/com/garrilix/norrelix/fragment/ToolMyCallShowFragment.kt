/*
 * Shows the names of the user's current call-show video and ringtone, with data-bound actions that
 * close the host activity and record which main tab to switch to. initView gives the binding a
 * MainTypeSwitcher and the view model. initData then copies the stored names into the view model's
 * labels only when they are non-empty, so otherwise the labels keep the view model's defaults.
 */
package com.garrilix.norrelix.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.hjq.bar.OnTitleBarListener
import com.garrilix.norrelix.R
import com.garrilix.norrelix.databinding.ToolFragmentMyCallShowBinding
import com.garrilix.norrelix.viewModel.MyCallShowViewModel
import com.garrilix.mvvm.base.BaseDbFragment

import unnamed.SpHelper

class ToolMyCallShowFragment : BaseDbFragment<MyCallShowViewModel, ToolFragmentMyCallShowBinding>() {

    inner class MainTypeSwitcher {
        fun switchToRingtone() {
            // finish only requests closing, so the preference write on the next line still runs.
            activity?.finish()
            SpHelper.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_SOUND")
        }

        fun switchToVideo() {
            activity?.finish()
            SpHelper.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO")
        }
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_my_call_show
    }

    override fun initView(saveInstanceState: Bundle?) {
        mDatabind.setFragment(MainTypeSwitcher())
        mDatabind.setViewModel(mViewModel)
        mDatabind.titleBar.titleBar.setTitle("我的来电秀")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(leftView: View?) {
                activity?.finish()
            }

            override fun onTitleClick(titleTextView: View?) {
            }

            override fun onRightClick(rightView: View?) {
            }
        })
    }

    override fun initData() {
        if (!TextUtils.isEmpty(SpHelper.getString("SET_CALL_SHOW_NAME"))) {
            mViewModel.videoLabel.value = SpHelper.getString("SET_CALL_SHOW_NAME")
        }
        if (!TextUtils.isEmpty(SpHelper.getString("SET_SOUND_NAME"))) {
            mViewModel.ringtoneLabel.value = SpHelper.getString("SET_SOUND_NAME")
        }
    }
}
