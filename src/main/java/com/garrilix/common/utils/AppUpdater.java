package com.garrilix.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.R;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.dialog.Update1DialogFragment;
import com.garrilix.common.dialog.UpdateDialog;

import unnamed.ApkDownloader;
import unnamed.DialogActionListener;

public class AppUpdater {

    private ApkDownloader downloader;
    Update1DialogFragment updateDialogFragment;


    UpdateDialog updateDialog;

    /**
     * 强弱更新提示
     */
    private void showUpdateDialog(Activity activity, UpdateInfoBean bean) {
        boolean result = ClickUtil.enableClick();
        if (result) {
            updateDialog = new UpdateDialog(activity, bean, false, true);
            updateDialog.show();

        }

    }

    /**
     * 对话框更新提示
     */
    private void showUpdateDialogFragment(Fragment fragment, UpdateInfoBean bean) {
        if (fragment == null || bean == null
                || bean.getVersionname() == null
                || TextUtils.isEmpty(bean.getLink())) {
            return;
        }
        boolean result = ClickUtil.enableClick();
        if (result) {
            if (updateDialogFragment == null) {
                updateDialogFragment = Update1DialogFragment.newInstance();
                updateDialogFragment.showWithInfo(fragment.getChildFragmentManager(), "Update1DialogFragment", bean);
            } else {
                if (!updateDialogFragment.isShowing()) {
                    updateDialogFragment.showWithInfo(fragment.getChildFragmentManager(), "Update1DialogFragment", bean);
                }
            }
        } else {
            return;
        }
        updateDialogFragment.setListener(new DialogActionListener() {
            @Override
            public void onCancel() {
                if (bean.getIs_force() == 1) {//强制更新，不允许关闭对话框
                } else {
                    if (updateDialogFragment != null) {
                        updateDialogFragment.dismissDialog();
                    }
                }
            }

            @Override
            public void onConfirm() {
                if (fragment == null || bean == null) return;
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                downloader = ApkDownloader.create(activity);
                downloader.setFileName(App.instance.getString(R.string.app_name) + bean.getVersionname() + ".apk");
                downloader.setUrl(bean.getLink());
                downloader.setIconRes(R.mipmap.ic_launcher);
                downloader.setMd5(TextUtils.isEmpty(bean.getApkMd5()) ? "" : bean.getApkMd5());
                downloader.start();
                if (bean.getIs_force() == 1) {//强制更新
                } else {
                    if (updateDialogFragment != null) {
                        updateDialogFragment.dismissDialog();
                    }
                }
            }
        });

    }

    public void showUpdateFromFragment(Fragment fragment, UpdateInfoBean bean) {
        showUpdateDialogFragment(fragment, bean);
    }

    /**
     * 强弱更新提示
     */
    public void showUpdateFromActivity(Activity activity, UpdateInfoBean bean) {
        showUpdateDialog(activity, bean);
    }
}
