/*
 * Screen that shows a user agreement parsed from a JSON string resource, then loads config before
 * opening HomeSplashActivity. initView parses the agreement, and the first dialog appears 200 ms
 * later. Disagreeing opens a re-agreement dialog: its agree shows the first dialog again and its
 * disagree finishes the activity. Agreeing marks acceptance, fetches the MAC address and, after 1
 * s, runs the config check, whose callbacks either open home or retry. The stateSaved flag, set
 * when state is saved and cleared on resume or restore, keeps dialogs from being shown after the
 * activity's state has been saved.
 */
package com.norrelix.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.AgreementBean;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.common.utils.DeviceUtil;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.norrelix.home.R;
import com.norrelix.home.dialog.UserAgreementDialog;
import com.norrelix.home.dialog.UserReAgreementDialog;
import com.norrelix.home.viewmodel.AgreementViewModel;

import unnamed.AgreementCallback;
import unnamed.Analytics;
import unnamed.AppConfigLoader;
import unnamed.AppLogger;
import unnamed.DelayTask;
import unnamed.DelayUtils;
import unnamed.DialogActionListener;

public class AgreementActivity extends BaseNoDbActivity<AgreementViewModel> implements AgreementCallback {

    private UserAgreementDialog userAgreementDialog;
    private UserReAgreementDialog reAgreementDialog;
    /**
     * Showing a dialog fragment through the fragment manager after state is saved throws
     * IllegalStateException, so both dialog paths return early while this is true.
     */
    private boolean stateSaved;
    private PopupWindow popupWindow;
    private AgreementBean agreementBean;

    private View progressLayout;
    private StripeProgressBar progressBar;

    /**
     * Replaced by a new loader on every check, including each retry.
     */
    private AppConfigLoader permissionChecker;

    /**
     * Counts onConfigFailed calls. Only the fourth such call stops the re-checking and moves to
     * home.
     */
    private int permissionRetryCount;

    private String logTag = "JLAgreementActivity";

    @Override
    public void initView(Bundle savedInstanceState) {
        initImmersionBar();
        progressLayout = findViewById(R.id.progressLay);
        progressBar = findViewById(R.id.progress);
        TextView desTv = findViewById(R.id.desTv);
        parseAgreement();
        // Records one analytics event each time the screen is built.
        Analytics.getInstance().onEvent(
                App.instance.getApplicationContext(),
                "count_xieyi");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_agree;
    }

    /**
     * State is re-checked inside the task because the activity may have been saved or finished
     * during the 200 ms wait. The dialog is created once and reused, and is shown only if not
     * already visible. The listener is set again on each pass, replacing the earlier one. If
     * ClickUtil refuses, the activity finishes.
     */
    private void showUserAgreementDialog() {
        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                if (stateSaved) {
                    return;
                }
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (ClickUtil.canShowAgreementDialog()) {
                    if (userAgreementDialog == null) {
                        userAgreementDialog = UserAgreementDialog.newInstance();
                        userAgreementDialog.show(getSupportFragmentManager(), "UserAgreementDialog",agreementBean);
                    } else {
                        if (!userAgreementDialog.isShown()) {
                            userAgreementDialog.show(getSupportFragmentManager(), "UserAgreementDialog",agreementBean);
                        }
                    }
                    userAgreementDialog.setActionListener(new DialogActionListener() {
                        @Override
                        public void onDisagree() {
                            showReAgreementDialog();
                        }

                        @Override
                        public void onAgree() {
                            agreeAndInit();
                        }
                    });
                } else {
                    finish();
                }
            }
        }, 200L);

    }

    /**
     * Acceptance is recorded and device data fetched before the config check, which starts 1000 ms
     * later.
     */
    private void agreeAndInit() {
        App.instance.onAgreementAccepted();
        DeviceUtil.fetchMacAddress(App.instance.getApplicationContext());

        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                runPermissionCheck();
            }
        },1000);

    }

    /**
     * The resource must be JSON that Gson can map to AgreementBean, and malformed JSON makes
     * fromJson throw. Parsing runs before scheduling so agreementBean is set when the dialog
     * appears.
     */
    private void parseAgreement() {
        String jlAgreement = getString(R.string.user_agreement);
        Gson gson = new Gson();
        agreementBean = gson.fromJson(jlAgreement, AgreementBean.class);
        showUserAgreementDialog();
    }

    /**
     * After 1000 ms, unless navigation is blocked or the activity is finishing, opens the home
     * splash with a fade, finishes this screen and then logs an event.
     */
    private void goToHome() {
        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                if (isNavigationBlocked()) return;
                if (isFinishing()) return;
                startActivity(new Intent(AgreementActivity.this, HomeSplashActivity.class));
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();

                Analytics.getInstance().onEvent(
                        App.instance.getApplicationContext(),
                        "count_xieyi_to_home");
            }
        }, 1000);


    }

    /**
     * Unlike the first dialog, this one shows at once with no delay. If ClickUtil refuses, the
     * activity finishes.
     */
    private void showReAgreementDialog() {
        if (stateSaved) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if(ClickUtil.canShowReAgreementDialog()){
            if (reAgreementDialog == null) {
                reAgreementDialog = UserReAgreementDialog.newInstance();
                reAgreementDialog.show(getSupportFragmentManager(), "UserReAgreementDialog");
            } else {
                if (!reAgreementDialog.isShown()) {
                    reAgreementDialog.show(getSupportFragmentManager(), "UserReAgreementDialog");
                }
            }
            reAgreementDialog.setActionListener(new DialogActionListener() {
                @Override
                public void onDisagree() {
                    finish();
                }

                @Override
                public void onAgree() {
                    showUserAgreementDialog();
                }
            });
        }else {
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled. It repeats agreeAndInit's steps, but fetches device
        // data through DelayUtils.execute, shows the progress bar at 1 and runs the check after
        // 700 ms, moving progress to 4.
        if (requestCode == 1000) {
            App.instance.onAgreementAccepted();
            DelayUtils.execute(new DelayTask() {
                @Override
                public void run() {
                    DeviceUtil.fetchMacAddress(App.instance.getApplicationContext());
                }
            });
            if(progressLayout!=null){
                progressLayout.setVisibility(View.VISIBLE);
            }
            if(progressBar!=null){
                progressBar.setProgress(1);
            }
            DelayUtils.postDelayed(new DelayTask() {
                @Override
                public void run() {
                    runPermissionCheck();
                    if(progressBar!=null){
                        progressBar.setProgress(4);
                    }
                }
            },700);
            AppLogger.debug(logTag,"onRequestPermissionsResult ");

            if(popupWindow!=null){
                popupWindow.dismiss();
            }
        }


    }

    /**
     * Each call builds a fresh AppConfigLoader with this activity, which implements onConfigLoaded
     * and onConfigFailed, and requests the config.
     */
    private void runPermissionCheck(){
        permissionChecker=new AppConfigLoader(this);
        permissionChecker.requestConfig();

    }

    /**
     * A failed request runs again until the count passes 3, so the fourth failure opens home. A
     * loaded config opens home at once.
     */
    @Override
    public void onConfigFailed(String token) {
        permissionRetryCount++;
        if(permissionRetryCount>3){
            goToHome();
            return;
        }
        runPermissionCheck();
    }

    @Override
    public void onConfigLoaded(int code, String msg) {
        // Neither code nor msg is checked, so any loaded result opens home.
        goToHome();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored activity can show dialogs again.
        stateSaved = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once resumed, fragment transactions are allowed again, so dialogs may show.
        stateSaved=false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        stateSaved = true;
    }

    /**
     * reset clears earlier bar settings before white status and navigation bars with dark status
     * icons are applied.
     */
    protected void initImmersionBar() {
        ImmersionBar holder = ImmersionBar.with(this);
        holder.reset();
        holder.statusBarDarkFont(true);
        holder.statusBarColor("#ffffff");
        holder.navigationBarColor("#ffffff");
        holder.init();
    }
}
