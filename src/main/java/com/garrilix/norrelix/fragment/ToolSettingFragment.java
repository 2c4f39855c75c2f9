/*
 * Runs a settings screen whose three switches mirror boolean SpHelper preferences. initData loads
 * each switch with its own default: display true, wallpaper audio false, message push false. The
 * save methods write each switch state back under the same key. The layout binding receives this
 * fragment, giving it access to the public save, logout and close methods. Logout shows a
 * confirmation dialog after a short delay and on confirm opens LogOutFragment in a
 * BaseReplaceFragmentActivity.
 */
package com.garrilix.norrelix.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.fragment.LogOutFragment;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.norrelix.R;
import com.garrilix.norrelix.databinding.FragmentToolSettingBinding;
import com.garrilix.norrelix.dialog.CancellLoginDialog;
import com.garrilix.norrelix.viewModel.UserMeSettingModel;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import unnamed.ActivityInitHelper;
import unnamed.DelayTask;
import unnamed.DelayUtils;
import unnamed.DialogActionListener;
import unnamed.SpHelper;

public class ToolSettingFragment extends BaseDbFragment<UserMeSettingModel, FragmentToolSettingBinding> {
    private Activity hostActivity;
    private CancellLoginDialog logoutDialog;


    @Override
    public void initData() {
        super.initData();
        // The defaults here must match what other readers of these keys assume when nothing has
        // been saved yet.
        mDatabind.switch2.setChecked(SpHelper.instance.getBoolean("IS_DISPLAY_TO_SHOW", true));
        mDatabind.switch1.setChecked(SpHelper.instance.getBoolean("IS_WALLPAPER_AUDIO", false));
        mDatabind.switch3.setChecked(SpHelper.instance.getBoolean("SYSTEM_MESSAGE_PUSH", false));

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        hostActivity = getActivity();
        mDatabind.setModel(mViewModel);
        mDatabind.setFragment(this);
        mDatabind.setLifecycleOwner(this);
        ActivityInitHelper.init(getActivity());
    }

    @Override
    public int layoutId(){
        return R.layout.fragment_tool_setting;
    }

    @Override
    public boolean isFragmentInvalid() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded() || isDetached();
    }
    /**
     * 保存来电显示
     */
    public void saveNotification(){
        // Writes the switch state under the same key initData reads, so the switch shows this
        // value on the next load.
        if (mDatabind.switch2.isChecked()) {
            SpHelper.instance.putBoolean("IS_DISPLAY_TO_SHOW",true);
        } else {
            SpHelper.instance.putBoolean("IS_DISPLAY_TO_SHOW",false);
        }
    }

    /**
     * 保存壁纸音频
     */
    public void saveWallpaperAudio(){
        if (mDatabind.switch1.isChecked()) {
            SpHelper.instance.putBoolean("IS_WALLPAPER_AUDIO",true);
        } else {
            SpHelper.instance.putBoolean("IS_WALLPAPER_AUDIO",false);
        }
    }

    /**
     * 保存系统消息推送
     */
    public void saveSystemMessagePush(){
        if (mDatabind.switch3.isChecked()) {
            SpHelper.instance.putBoolean("SYSTEM_MESSAGE_PUSH",true);
        } else {
            SpHelper.instance.putBoolean("SYSTEM_MESSAGE_PUSH",false);
        }
    }

    /**
     * 用户注销
     */
    public void onLogoutClick(){
        showLogoutDialog("");
    }


    @NonNull
    private void showLogoutDialog(String _content) {
        if (!ClickUtil.enableShowDialog1() || isFragmentInvalid()) {
            return;
        }
        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                if (!ClickUtil.enableShowDialog() || isFragmentInvalid()) return;
                if (logoutDialog == null) {
                    logoutDialog = CancellLoginDialog.newInstance();
                    logoutDialog.showDialog(getChildFragmentManager(), _content, null);
                } else {
                    if (!logoutDialog.isShowing()) {
                        logoutDialog.showDialog(getChildFragmentManager(), _content, null);
                    }
                }
                // The listener is replaced on every run; cancelling does nothing, and confirming
                // needs the activity stored by initView.
                logoutDialog.setListener(new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        if (hostActivity != null) {
                            BaseReplaceFragmentActivity.starter.startFragment(new LogOutFragment(), hostActivity);
                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }, 200);

    }
    public void closeActivity(){
        // Relies on initView having stored the host activity.
        hostActivity.finish();
    }
}
