/*
 * Hosts one permission-settings fragment in the content container. The fragment is picked by the
 * KEY_TO_MAIN_ACTIVITY flag: the tool fragment for 1 (the default), the show fragment for any
 * other value. The launching intent's extras are passed on as arguments.
 */
package com.norrelix.home.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.norrelix.fragment.ToolSetPermissFragment;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.SetPermissFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import unnamed.SpHelper;

/**
 * 设置权限
 */
@Route(path = "/library_mvvm/SetPermissActivity")
public class SetPermissActivity extends BaseNoDbActivity<VideoPlayViewModel> {
    private SetPermissFragment setPermissFragment;
    private ToolSetPermissFragment toolSetPermissFragment;

    private void showPermissFragment() {
        // The default of 1 matches the flag's default in the splash routing.
        int toMainActivityFlag = SpHelper.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if (toMainActivityFlag == 1) {
            //权限申请
            if (toolSetPermissFragment == null) {
                toolSetPermissFragment = new ToolSetPermissFragment();
                // Each fragment is created once per activity instance and receives the extras
                // unchanged.
                toolSetPermissFragment.setArguments(getIntent().getExtras());
            }
            addFragment(toolSetPermissFragment, R.id.content);
        } else {
            if (setPermissFragment == null) {
                setPermissFragment = new SetPermissFragment();
                setPermissFragment.setArguments(getIntent().getExtras());
            }
            addFragment(setPermissFragment, R.id.content);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the screen on for as long as this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showPermissFragment();
    }

    @Override
    public int layoutId() {
        return com.garrilix.show.R.layout.activity_fragment;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Applies the fade-in and fade-out animations to this screen's closing transition.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

}
