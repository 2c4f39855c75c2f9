/*
 * Backs the about-us screen: it shows the installed version name, opens the agreement, privacy and
 * third-party SDK pages in a web view, and checks for updates. The fragment and view model are
 * handed to the layout binding. A version check asks the view model for the latest version, and
 * the observed update info then either opens an update prompt or shows an up-to-date toast.
 */
package com.garrilix.norrelix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.utils.AppUpdater;
import com.garrilix.common.utils.AppUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.norrelix.R;
import com.garrilix.norrelix.databinding.FragmentAboutUsToolBinding;
import com.garrilix.norrelix.viewModel.UserMeSettingModel;
import com.garrilix.mvvm.base.BaseDbFragment;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityInitHelper;
import unnamed.SpHelper;

/**
 * 关于我们详情
 */
public class ToolAboutUsFragment extends BaseDbFragment<UserMeSettingModel, FragmentAboutUsToolBinding> {


    private Activity activity;

    /**
     * Any version that differs from the installed code counts as an update, not only a higher one.
     * For example, with installed 12, a bean version of 11 still opens the updater, while 12
     * against 12 or a null bean shows the toast.
     */
    private void handleUpdateInfo(UpdateInfoBean bean) {
        if (isFragmentInvalid())
            return;

        if (bean != null && bean.getVersion() != AppUtils.getVersionCode()) {
            AppUpdater mVersionChecker = new AppUpdater();
            mVersionChecker.showUpdateFromFragment(this, bean);

        } else {
            ToastUtils.showShortToast("当前已是最新版本");
        }
    }

    /**
     * Returns without opening anything when the activity is null or the stored URL is empty, so an
     * unset preference fails silently.
     */
    private void openWebPage(String url, String title) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        bundle.putString("Url", url);
        // The web activity receives the URL, the title and a fixed Task value of Login.
        bundle.putString("Task", "Login");
        bundle.putString("Title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void createObserver() {
        super.createObserver();
        // Observing with the view lifecycle owner stops update callbacks once the view is
        // destroyed.
        mViewModel.getUpdateInfo().observe(getViewLifecycleOwner(), bean -> {
            handleUpdateInfo(bean);
        });

    }

    @Override
    public void initData() {
        super.initData();
        mDatabind.versionText.setText("版本：v"+AppUtils.getVersionName(activity));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Caches the host activity; the page-opening and version-check methods below do nothing
        // while it is null.
        activity = getActivity();
        mDatabind.setModel(mViewModel);
        mDatabind.setFragment(this);
        ActivityInitHelper.init(getActivity());
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_about_us_tool;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 打开用户协议
     * */
    public void openUserAgreement(){
        if (activity != null)
            openWebPage(SpHelper.INSTANCE.getString("用户协议", ""), "用户协议");
    }
    /**
     * 检查软件版本更新
     * */
    public void checkVersionUpdate(){
        if (activity != null) {
            // The current version code is sent as a decimal string, so 12 becomes "12".
            int versionCode = AppUtils.getVersionCode();
            mViewModel.requestNewVersion("" + versionCode);
        }
    }

    public void closePage(){
        activity.finish();
    }
    /**
     * 打开隐私政策
     * */
    public void openPrivacyPolicy(){
        if (activity != null)
            openWebPage(SpHelper.INSTANCE.getString("隐私政策", ""), "隐私政策");
    }
    /**
     * 打开第三方SDK列表
     * */
    public void openThirdPartySdkList(){
        if (activity != null)
            openWebPage(SpHelper.INSTANCE.getString("第三方SDK列表", ""), "第三方SDK列表");
    }
}
