/*
 * Runs the launch screen. Handler message 1002 drives a simulated progress bar toward 100 while a
 * remote config request and a view-model fetch run. A full bar, the config callbacks (through
 * checkStartupSwitches) and the ad's dismissal can each call jumpToNext, which routes onward.
 * jumpToNext is blocked once the activity is invalid or while exiting is set. checkStartupSwitches
 * either navigates at once, finishes, or shows the splash ad, and splashAdShown keeps later config
 * callbacks from rerunning it. The timer is stopped when loading completes, before the wallpaper
 * screen opens, and in onDestroy.
 */
package com.norrelix.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.MsdkPresenter;
import com.garrilix.ad.msdk.presenter.SplashAdView;
import com.garrilix.common.app.App;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.service.LiveWallpaperService;
import com.garrilix.common.utils.DailyPromptUtil;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.video.ui.activity.SetWallpaperActivity;
import com.norrelix.home.R;
import com.norrelix.home.viewmodel.HomeSplashViewModel;

import unnamed.AdReloader;
import unnamed.Analytics;
import unnamed.AgreementCallback;
import unnamed.AppConfigLoader;
import unnamed.AppLogger;
import unnamed.DelayTask;
import unnamed.DelayUtils;
import unnamed.MsgHandler;
import unnamed.RouteHelper;
import unnamed.SpHelper;
import unnamed.SplashAdController;
import unnamed.SplashAdListener;
import unnamed.SplashPreloader;

/**
 * 启动页
 */
@Route(path = "/library_mvvm/HomeSplashActivity")
public class HomeSplashActivity extends BaseNoDbActivity<HomeSplashViewModel>
        implements MsgHandler.Callback2, AgreementCallback, SplashAdListener {
    //当前页面Presenter的日志TAG
    private String logTag = "JLHomeSplashPresenter";
    /**
     * Replaced on every requestPolicy call, so it holds only the latest loader.
     */
    private AppConfigLoader policyManager;
    /**
     * Counts config failures since initView and limits plain retries.
     */
    private int retryCount;
    /**
     * Raised by the "exit" status and cleared by onConfigLoaded; while true, jumpToNext does
     * nothing.
     */
    private boolean exiting;
    /**
     * Read from KEY_SHOW_GUIDE (default true); when true, initView routes straight to the
     * agreement screen and skips the config request and the ad.
     */
    private boolean showGuide;

    /**
     * Handler
     */
    private MsgHandler handler = new MsgHandler(this);
    /**
     * 消息间隔时间
     */
    private int intervalMs = 100;
    /**
     * 加载进度
     */
    private int progress;

    private FrameLayout adContainer;

    private TextView descTextView;

    /**
     * Set just before the splash ad is shown, so repeated config callbacks skip the switches and
     * SDK init.
     */
    private boolean splashAdShown;
    private RelativeLayout progressLayout;
    private StripeProgressBar progressBar;
    private SplashAdController splashAdPresenter;
    private TextView skipTextView;
    /**
     * Its callback ignores the result code: any return from the wallpaper screen clears the
     * splash-showing flag and opens the main screen.
     */
    private ActivityResultLauncher<Intent> wallpaperLauncher;

    protected void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    /**
     * 显加载完成
     */
    private void showLoadingDone() {
        if (isActivityInvalid()
                || descTextView == null
                || progressBar == null
                || progressLayout == null) {
            return;
        }
        descTextView.setText("正在加载热门来电秀...");
        progressBar.setProgress(100);
        progressLayout.setVisibility(View.GONE);
        // Cancels the pending 1002 tick so the bar stops; this method does not navigate.
        handler.removeCallbacksAndMessages(null);
    }

    private void loadViewModel() {
        mViewModel.fetchData();
    }

    @Override
    public void onConfigFailed(String userStatus) {
        if (isActivityInvalid()) return;
        // Worked count: the first failure makes it 1 and the second makes it 2, so both still
        // retry below; the third makes it 3 and ends plain retries.
        retryCount++;
        // On "exit" the exiting flag, raised before the switches run, blocks jumpToNext, and
        // logout runs 5 seconds later so the toast can be read.
        if ("exit".equals(userStatus)) {
            exiting = true;
        }

        // Once the ad has been shown, a later callback only handles retry or logout.
        if (!splashAdShown) {
            checkStartupSwitches();
            initAdSdk();
        }

        if ("exit".equals(userStatus)) {
            ToastUtils.show("您已成功注销账号，感谢您的使用！");
            DelayUtils.postDelayed(new DelayTask() {
                @Override
                public void run() {
                    if (HomeSplashActivity.this.isActivityInvalid()) return;
                    CommonApp.getInstance().logOff();
                }
            }, 5000);
        } else if ("reLoad".equals(userStatus)) {
            AdReloader.getInstance().reload();
            requestPolicy();
        } else if (retryCount < 3) {
            requestPolicy();
        }
    }

    @Override
    public void onConfigLoaded(int code, String message) {
        if (isActivityInvalid()) return;
        // A success after a shown ad changes nothing but the exit flag.
        if (!splashAdShown) {
            checkStartupSwitches();
            initAdSdk();
        }
        // A loaded config clears any earlier exit state so navigation can continue.
        exiting = false;
    }

    private void checkStartupSwitches() {
        // Defaults to 1 when unset; 1 routes to the tool main screen, while 0 takes the wallpaper
        // or main-screen path in jumpToNext.
        int toMainActivityFlag = SpHelper.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        //开屏开关关闭时直接跳转
        if (toMainActivityFlag == 1 && !AppConfigLoader.config.isStoreKpSwitch()) {
            jumpToNext();
            return;
        }
        if (toMainActivityFlag == 0 && !AppConfigLoader.config.isXxlKpSwitch()) {
            if (App.instance.shouldInitSdk()) {
                AppLogger.log("App", "loadSplashAd initMSdkModule initSDK 0");
                App.instance.initSdk();
            }
            jumpToNext();
            return;
        }
        // With flag 0 and the splash disabled, the activity just closes without routing anywhere.
        if (toMainActivityFlag == 0 && App.instance.isSplashDisabled()) {
            finish();
            return;
        }
        // The presenter exists only when the guide is not shown, which is also the only case that
        // requests config.
        if (splashAdPresenter != null) {
            if (App.instance.shouldInitSdk()) {
                AppLogger.log("App", "loadSplashAd initMSdkModule initSDK 1");
                App.instance.initSdk();
            }
            // Set before show so re-entry from another config callback is blocked even if show
            // calls back synchronously.
            splashAdShown = true;
            splashAdPresenter.show();
            App.instance.setSplashShowing(true);
            Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_splash_load");
        }
    }


    /**
     * 加载进度
     */
    private void updateProgress(int p) {
        if (isActivityInvalid()
                || descTextView == null
                || progressBar == null
                || progressLayout == null) {
            return;
        }
        // Steps are 5 from an even value and 4 from an odd one up to 80, then 1; from 0 the trace
        // is 5, 9, 13 … 77, 81, then 82, 83 … 100.
        if (progress <= 80) {
            if (p % 2 == 0) {
                p = p + 5;
            } else {
                p = p + 4;
            }
        } else {
            p = p + 1;
        }
        progress = p;
        // Reaching 100 stops the timer and navigates, so a slow config or ad can still be
        // overtaken by the bar.
        if (progress >= 100) {
            showLoadingDone();
            jumpToNext();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            descTextView.setText("正在加载热门来电秀...");
            progressBar.setProgress(progress);
            // Worked timing: ticks below 10 come every 80 ms and below 85 every 100 ms, then slow
            // to 500 ms, 1 s and 3 s; from 96 on each step waits 10 s. At 99 no branch matches, so
            // the 10 s interval is kept.
            if (progress < 10) {
                intervalMs = 80;
            } else if (progress < 30) {
                intervalMs = 100;
            } else if (progress < 60) {
                intervalMs = 100;
            } else if (progress < 85) {
                intervalMs = 100;
            } else if (progress < 87) {
                intervalMs = 500;
            } else if (progress < 89) {
                intervalMs = 1000;
            } else if (progress < 93) {
                intervalMs = 3000;
            } else if (progress < 96) {
                intervalMs = 3000;
            } else if (progress < 99) {
                intervalMs = 10000;
            }
            handler.sendEmptyMessageDelayed(1002, intervalMs);
        }
    }

    private void requestPolicy() {
        // A fresh loader per request; its result comes back through onConfigFailed or
        // onConfigLoaded.
        policyManager = new AppConfigLoader(this);
        policyManager.requestConfig();
    }

    private void jumpToNext() {
        // Several sources call this, and after finish() the validity check turns repeat calls into
        // no-ops.
        if (isActivityInvalid() || exiting) {
            return;
        }
        if (showGuide) {//显示引导页
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtras(new Bundle());
            startActivity(intent);
            finish();
        } else {
            // Same flag and default as in checkStartupSwitches, so both decisions agree.
            int toMainActivityFlag = SpHelper.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);
            if (toMainActivityFlag == 1) {
                RouteHelper.instance.navigate("/library_mvvm/ToolMainActivity");
                finish();
            } else {
                // The splash stays alive under the wallpaper screen, so the timer must not navigate again.
                if (handler != null) {
                    // The splash stays alive under the wallpaper screen, so the timer is cleared
                    // here to keep it from navigating again.
                    handler.removeCallbacksAndMessages(null);
                }
                tryOpenWallpaperSetting();
            }
        }
    }

    /**
     * 启动首页
     */
    private void openMainActivity() {
        RouteHelper.instance.navigate("/library_mvvm/MainActivity");
        finish();
    }


    /**
     * 初始化广告SDK
     */
    private void initAdSdk() {

        // Skips re-initialising the ad SDK when the app already reports it as done.
        if (!App.instance.isAdInited()) {
            MsdkPresenter.initAd(this);
        }
    }


    /**
     * 尝试打开壁纸设置界面
     */
    private void tryOpenWallpaperSetting() {
        // The wallpaper screen is offered only when the app's live wallpaper isn't running,
        // DailyPromptUtil.isClickedToday(12) is false and the config's switch is on; otherwise the
        // main screen opens.
        if (!LiveWallpaperService.isLiveWallpaperRunning(this, getPackageName())
                && !DailyPromptUtil.isClickedToday(12)
                && AppConfigLoader.config.isBizhi_switch()) {
            try {

                // Today's date is stored before launching, and the saved path is reset to an empty
                // string.
                SpHelper.instance.put("KEY_SET_WALLPAPER", DailyPromptUtil.getTodayDate());
                SpHelper.instance.put("KEY_WALLPAPER_SAVE_PATH", "");
                App.instance.setSplashShowing(true);

                Intent setWallpaperIntent = new Intent();
                setWallpaperIntent.setClass(this, SetWallpaperActivity.class);
                // Any exception while launching falls back to the main screen, so routing still
                // ends somewhere.
                wallpaperLauncher.launch(setWallpaperIntent);
            } catch (Exception e) {
                e.printStackTrace();
                openMainActivity();
            }
        } else {
            openMainActivity();
        }

    }


    @Override
    public void handleMsg(Message message) {
        Log.e(logTag, "msg = " + message.what + " INTERVAL_TIME = " + intervalMs);
        // Only message 1002 is handled, and each tick schedules the next one inside
        // updateProgress.
        if (message.what == 1002) {
            updateProgress(progress);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here so the launcher exists before tryOpenWallpaperSetting can launch through
        // it.
        wallpaperLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        App.instance.setSplashShowing(false);
                        openMainActivity();
                    }
                });
        initStatusBar();

        adContainer = findViewById(R.id.ad_splash_content);
        descTextView = findViewById(R.id.desTv);
        skipTextView = findViewById(R.id.skip_tv);
        progressBar = findViewById(R.id.progress);
        progressLayout = findViewById(R.id.progressLay);

        progressBar.setMax(100);

        // The progress timer starts before any routing decision, even on the guide path.
        handler.sendEmptyMessage(1002);

        showGuide = SpHelper.instance.getBoolean("KEY_SHOW_GUIDE", true);
        retryCount = 0;

        if (showGuide) {
            jumpToNext();
        } else {
            SplashPreloader.getInstance().preload();
            Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_splash");
            // The ad view is built before the config request, whose callbacks may show it.
            splashAdPresenter = new SplashAdView(this, adContainer, this, skipTextView);
            requestPolicy();
            loadViewModel();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.home_splash_activity;
    }

    @Override
    public void onAdDismiss() {
        jumpToNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置无title样式
        requestWindowFeature(1);
        //设置全屏显示
        getWindow().setFlags(1024, 1024);
        // requestWindowFeature only works before the content view is set, so the window setup runs
        // ahead of super.onCreate.
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is nulled after its messages are cleared, so no tick reaches a destroyed
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Clears the splash-showing flag that checkStartupSwitches and tryOpenWallpaperSetting
        // raise.
        App.instance.setSplashShowing(false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys keeps the splash from being left until routing finishes.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad presenter follows the activity's pause, resume and stop calls.
        if (splashAdPresenter != null) {
            splashAdPresenter.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashAdPresenter != null) {
            splashAdPresenter.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashAdPresenter != null) {
            splashAdPresenter.stop();
        }
    }

    @Override
    public void onLoadFinished() {
        showLoadingDone();
    }
}
