/*
 * Lets the user install the app's own live wallpaper service from a single screen. Tapping the
 * button checks storage permission. If it is granted, the system live-wallpaper chooser opens on
 * LiveWallpaperService. If not, a confirmation dialog leads to the runtime permission request, and
 * a grant there also opens the chooser. App.guideFlag is raised just before the chooser launches
 * and lowered when it returns, after which the activity finishes whatever the outcome.
 */
package com.garrilix.show.video.ui.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.App;
import com.garrilix.common.dialog.PermissionDialog;
import com.garrilix.common.service.LiveWallpaperService;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import unnamed.AppLogger;
import unnamed.DialogActionListener;

public class SetWallpaperActivity extends BaseNoDbActivity<BaseViewModel> implements View.OnClickListener {

    private TextView setWallpaperText;

    private ImageView backView;
    private PermissionDialog permissionDialog;

    /**
     * This is a field initializer because result launchers must be registered before the activity
     * reaches STARTED. A grant goes straight to the chooser, while a denial only shows a toast.
     */
    private ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (result) -> onPermissionResult(result));


    private void onPermissionResult(Boolean result) {
        if (result) {
            openWallpaperPicker();
        } else {
            ToastUtils.postLong("需要授权使用存储权限，才能设置壁纸哦");
        }
    }

    private void initStatusBar() {
        ImmersionBar statusBarStyle = ImmersionBar.with(this);
        statusBarStyle.fitsSystemWindows(false);
        statusBarStyle.navigationBarDarkIcon(false);
        statusBarStyle.statusBarDarkFont(true);
        statusBarStyle.statusBarColor("#ffffff");
        statusBarStyle.navigationBarColor("#ffffff");
        statusBarStyle.init();
    }

    private void showPermissionDialog() {
        // The dialog is created once and reused. The listener, title and message are set again on
        // every call, and show is skipped while the dialog is already visible, so repeated taps do
        // not stack it.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(this);
        }
        permissionDialog.setDialogActionListener(new DialogActionListener() {
            @Override
            public void onCancel() {
                ToastUtils.postLong("需要授权使用存储权限，才能设置壁纸哦");
            }

            @Override
            public void onConfirm() {
                if (permissionLauncher != null) {
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        permissionDialog.setTitle("是否确认开启权限？");
        permissionDialog.setMessage("为了能正常设置壁纸到手机上使用，请打开手机的存储权限");
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void openWallpaperPicker() {
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Names this package's LiveWallpaperService by its canonical class name, so the system
        // opens a preview of that one wallpaper rather than a list.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext().getPackageName(), LiveWallpaperService.class.getCanonicalName()));
        // The flag stays true the whole time the chooser is in front and is reset in
        // onWallpaperResult.
        App.guideFlag.setFlag(true);
        wallpaperLauncher.launch(intent);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initStatusBar();
        setWallpaperText = (TextView) findViewById(R.id.setWallpaperTv);
        backView = (ImageView) findViewById(R.id.iv_back);
        // This activity is the click listener for both views, and onClick tells them apart by view
        // id.
        backView.setOnClickListener(this);
        setWallpaperText.setOnClickListener(this);
        WallpaperManager.getInstance(this);
        Animation animationBtn = AnimationUtils.loadAnimation(this, R.anim.dialog_double_btn_anim);
        setWallpaperText.setAnimation(animationBtn);

    }

    /**
     * Like permissionLauncher, this is registered at construction time, and the returned result is
     * never read.
     */
    ActivityResultLauncher<Intent> wallpaperLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> onWallpaperResult(result));

    private void onWallpaperResult(ActivityResult result) {
        // This runs for any result, including a cancelled chooser, so the flag is cleared and the
        // screen closes either way.
        App.guideFlag.setFlag(false);
        closeActivity();
    }


    @Override
    public int layoutId() {
        return R.layout.activity_set_wallpaper;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            closeActivity();
        } else if (id == R.id.setWallpaperTv) {
            // Only WRITE_EXTERNAL_STORAGE gates the chooser. When it is already granted, no dialog
            // appears.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openWallpaperPicker();
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeActivity();
    }

    @Override
    protected void onRestart() {
        AppLogger.log("SetWallpaperActivity", "onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        AppLogger.log("SetWallpaperActivity", "onResume");
        super.onResume();
    }
}
