/*
 * Shows the caller-show summary screen. It fills the view model's name fields from SpHelper and
 * offers two data-bound actions that close the host activity. Each action finishes the activity
 * and records a main-type value under SWITCH_MAIN_TYPE, leaving that choice in preferences for
 * whichever screen reads the key.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMyCallShowBinding
import com.garrilix.show.video.viewmodel.MyCallShowViewModel
import unnamed.SpHelper

class MyCallShowFragment : BaseDbFragment<MyCallShowViewModel, FragmentMyCallShowBinding>() {

    override fun layoutId() = R.layout.fragment_my_call_show

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = MyCallShowClickHandler()
        mDatabind.viewModel = mViewModel
        mDatabind.titleBar.titleBar.setTitle("我的来电秀")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                activity?.finish()
            }

            override fun onTitleClick(titleBar: View?) {
            }

            override fun onRightClick(titleBar: View?) {
            }
        })
    }



    override fun initData() {
        // A stored name replaces the view model value only when it is non-empty; otherwise the
        // view model keeps whatever it already holds.
        if (!TextUtils.isEmpty(SpHelper.getString("SET_CALL_SHOW_NAME"))) {
            mViewModel.ringtoneName.value = SpHelper.getString("SET_CALL_SHOW_NAME")
        }
        if (!TextUtils.isEmpty(SpHelper.getString("SET_SOUND_NAME"))) {
            mViewModel.wallpaperName.value = SpHelper.getString("SET_SOUND_NAME")
        }
    }


    inner class MyCallShowClickHandler {
        fun switchToVideo() {
            // finish only schedules the activity to close, so the preference write on the next
            // line still runs.
            activity?.finish()
            SpHelper.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO")
        }

        fun switchToSound() {
            activity?.finish()
            SpHelper.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_SOUND")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
