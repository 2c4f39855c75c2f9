/*
 * Shows the personal-center screen: a data-bound header whose click handler opens other pages
 * through BaseReplaceFragmentActivity, two switches mirrored to SpHelper preferences, and a
 * one-column list of about items. initView binds the view and restores the switches before
 * attaching their listeners. initData requests the user data and may show an ad, and onResume
 * requests again and rebuilds the permission banner from the count PermissionUtils returns. Items
 * arriving in the view model's aboutList go into one lazily built UserAdapter, whose clicks open
 * either the about page or a web view.
 */
package com.garrilix.show.video.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.App
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.PermissionUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentUserBinding
import com.garrilix.show.video.ui.adapter.UserAdapter
import com.garrilix.show.video.ui.dialog.CloseCallShowDialog
import com.garrilix.show.video.viewmodel.UserViewModel
import unnamed.ActivityInitHelper
import unnamed.Analytics
import unnamed.BuildInfo
import unnamed.SpHelper
import unnamed.StatusBarHelper

/**
 * 个人中心页面
 */
class UserFragment : BaseDbFragment<UserViewModel, FragmentUserBinding>() {
    /**
     * One adapter instance serves the list setup, the click routing and every data update; it is
     * created on first use through getUserAdapter.
     */
    private val userAdapterLazy = lazy { UserAdapter() }

    /**
     * Set on the binding as its click target, so each method runs from a view click in the layout.
     */
    inner class UserClickHandler {
        fun openMyCallShow() {
            activity?.let { BaseReplaceFragmentActivity.start(MyCallShowFragment(), it) }
        }

        fun openVipPage() {
            // Besides opening the page, this logs a click event through Analytics.
            BaseReplaceFragmentActivity.start(PayForVipFragment(), activity)
            Analytics.getInstance().onEvent(App.context, "mfld_click_grzx")
        }

        fun openMyCollect() {
            activity?.let { BaseReplaceFragmentActivity.start(MyCollectFragment(), it) }
        }

        fun openPermissionSettings() {
            activity?.let { BaseReplaceFragmentActivity.start(SetPermissFragment(), it) }
        }

        /**
         * Hides the permission tip now and stores false, so onResume no longer turns
         * isVipAccelerate back on.
         */
        fun dismissPermissionTip() {
            mViewModel.isVipAccelerate.value = false
            SpHelper.put("IS_SHOW_PERMISSIONS_TIPS", false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(UserClickHandler())
        mDatabind.setViewModel(mViewModel)
        activity?.let { activity ->
            StatusBarHelper.setPaddingTop(mDatabind.flTranslucent, ActivityInitHelper.getStatusBarHeight(activity))
        }
        // Defaults are audio off and show on; the listeners are attached only after these values
        // are set, so restoring state writes nothing back.
        mDatabind.switchWallpaperAudio.isChecked = SpHelper.getBoolean("IS_WALLPAPER_AUDIO", false)
        mDatabind.switchDisplayToShow.isChecked = SpHelper.getBoolean("IS_DISPLAY_TO_SHOW", true)
        // The version label is set only while the fragment is attached to an activity.
        activity?.let { mViewModel.hintText.value = "当前版本 v${AppUtils.getVersionName(it)}" }
        mDatabind.switchWallpaperAudio.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onWallpaperAudioChanged(buttonView, isChecked) }
        mDatabind.switchDisplayToShow.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onDisplayToShowChanged(buttonView, isChecked) }
        initSettingList()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.aboutList.observe(viewLifecycleOwner) { list -> submitAdapterList(list) }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_user
    }

    override fun initData() {
        mViewModel.requestToolUser()
        mViewModel.subtitle.value = "Build:${BuildInfo.get().build}"
        showMagicCallGuide()
    }

    private fun onWallpaperAudioChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SpHelper.put("IS_WALLPAPER_AUDIO", isChecked)
    }

    /**
     * Checking stores true at once. Unchecking opens CloseCallShowDialog with two callbacks: one
     * stores false, the other re-checks the switch, which fires this listener with true and stores
     * true again, so the stored value follows the switch either way.
     */
    private fun onDisplayToShowChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            SpHelper.put("IS_DISPLAY_TO_SHOW", isChecked)
            return
        }
        activity?.let { activity ->
            CloseCallShowDialog(activity,
                { SpHelper.put("IS_DISPLAY_TO_SHOW", isChecked) },
                { mDatabind.switchDisplayToShow.isChecked = true }).show()
        }
    }

    private fun getUserAdapter(): UserAdapter {
        return userAdapterLazy.value
    }

    private fun initSettingList() {
        mDatabind.rvSetting.setupRecyclerView(GridLayoutManager(context, 1), getUserAdapter(), false)
        getUserAdapter().setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int -> onSettingItemClicked(position) }
    }

    private fun onSettingItemClicked(position: Int) {
        // Items are told apart by their text: the one titled "关于我们" opens AboutUsFragment, and any
        // other opens its url in a web view with its text as the title.
        if (getUserAdapter().data[position].text == "关于我们") {
            BaseReplaceFragmentActivity.start(AboutUsFragment(), activity)
        } else {
            openWebPage(getUserAdapter().data[position].url, getUserAdapter().data[position].text)
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.requestToolUser()
        // Example: a count of 3 sets the label to "去开启" and the price text to "3项待开启", and shows
        // the tip unless it was dismissed; a count of 0 hides the tip and sets "查看". A negative
        // count matches neither branch and leaves the fields unchanged.
        val unopenedCount = PermissionUtils.getInstance().getUnopenedCount(context)
        val hasUnopened = unopenedCount > 0
        if (unopenedCount == 0) {
            mViewModel.vipMagicCallEnabled.value = false
            mViewModel.isVipAccelerate.value = false
            mViewModel.userNameText.value = "查看"
        } else if (hasUnopened) {
            mViewModel.userNameText.value = "去开启"
            mViewModel.vipMagicCallEnabled.value = true
            mViewModel.vipPriceText.value = "${unopenedCount}项待开启"
            if (SpHelper.getBoolean("IS_SHOW_PERMISSIONS_TIPS", true)) {
                mViewModel.isVipAccelerate.value = true
            }
        }
    }

    private fun submitAdapterList(list: List<CallShowToolUserBean.Result.About>?) {
        getUserAdapter().setList(list)
    }

    private fun openWebPage(url: String?, title: String?) {
        activity?.let { activity ->
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Url", url)
            // Every page opened here passes the fixed Task value "Login" alongside its url and
            // title.
            bundle.putString("Task", "Login")
            bundle.putString("Title", title)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun showMagicCallGuide() {
        // VIP users never get the ad; others get it only while IS_VIP_MAGIC_CALL_SHOW reads false,
        // shown inside adContainer.
        if (App.isVip()) {
            return
        }
        val hasShown = SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW")
        if (!hasShown) {
            val presenter = AdPresenter.create(context as Activity)
            presenter.setup(false, "我的页面", "")
            presenter.show(context as Activity, mDatabind.adContainer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
