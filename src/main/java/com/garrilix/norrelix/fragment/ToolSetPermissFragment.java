/*
 * Shows a checklist of call-display permissions and walks the user through granting them.
 * buildPermissList builds five rows, each a label plus a "true"/"false" flag read live from
 * PermissionUtils, and pushes them into SetPermissRecycerView. A message with what 3 on
 * PermissHandler then turns those rows into the pending count and the success button. Grants
 * happen in system screens, so onResume and onRequestPermissionsResult rebuild the rows each time
 * the user comes back. Once hasAllPermissions holds, a manufacturer check may show a
 * manual-permission dialog until its close stores a preference flag.
 */
package com.garrilix.norrelix.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.App;
import com.garrilix.common.base.BaseVideoFragment;
import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.common.dialog.OpenPermissXiaoMiDialog;
import com.garrilix.common.service.PermissAccessiabilityService;
import com.garrilix.common.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.common.utils.FloatWindowManager;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.show.video.widget.SetPermissRecycerView;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.norrelix.R;
import com.garrilix.norrelix.viewModel.VideoPlayViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DelayTask;
import unnamed.DelayUtils;
import unnamed.RouteHelper;
import unnamed.SpHelper;

public class ToolSetPermissFragment extends BaseVideoFragment<VideoPlayViewModel> implements View.OnClickListener, SetPermissRecycerView.OnPermissClickListener {
    RelativeLayout permissLayout;
    ImageView backImage, lockImage;
    RelativeLayout openLayout;
    TextView numText, tipText, oneOpenButton, successText, successButton, permissingText;
    SetPermissRecycerView permissRecycler;
    /**
     * These static labels are both the row titles given to the recycler and the keys that
     * onClickOpenSet compares against, so editing one text changes both places together.
     */
    static String overlayPermissText= "展示来电视频";
    static String keepAliveText = "保持来电秀正常启动",ringtonePermissText="修改手机来电铃声",defaultPhoneText="替换来电界面",callNoticeText="读取来电通知";
    StripeProgressBar progressBar;
    /**
     * One dialog instance is kept and reused, so repeated resumes re-show it rather than stacking
     * new dialogs.
     */
    private OpenPermissXiaoMiDialog opXiaomiDialog;
    /**
     * Holds the rows last built by the what-3 handler case, replaced on each run.
     */
    List<ItemStringBean> permissList;

    /**
     * Binds the views and registers this fragment as the listener for the rows and three buttons,
     * so taps reach onClick and onClickOpenSet; must run before any buildPermissList call, which
     * uses permissRecycler.
     */
    @NonNull
    private void initViews() {
        backImage = (ImageView) findView(R.id.permiss_back);
        permissLayout = (RelativeLayout) findView(R.id.permiss_layout);
        numText = (TextView) findView(R.id.set_permiss_numstr);
        successText = (TextView) findView(R.id.set_permiss_success);
        successButton = (TextView) findView(R.id.set_permiss_success_btn);
        lockImage = (ImageView) findView(R.id.set_permiss_lock);
        tipText = (TextView) findView(R.id.permission_tip2);
        openLayout = (RelativeLayout) findView(R.id.permiss_layout_open);
        permissingText = (TextView) findView(R.id.set_permissing);
        progressBar = (StripeProgressBar) findView(R.id.set_permiss_progress);
        permissRecycler = (SetPermissRecycerView) (findView(R.id.perimiss_recycler));
        permissRecycler.setOnClickItemPermissListen(this);
        oneOpenButton = (TextView) (findView(R.id.perimiss_one_open));
        oneOpenButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        successButton.setOnClickListener(this);
    }

    /**
     * Shows the manual-permission dialog after 200 ms, gated twice: once before posting and again
     * inside the task.
     */
    @NonNull
    private void showPermissDialog(String _Content) {
        if (!ClickUtil.enableShowDialog1()||isUnavailable()) return;
        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                // Rechecked after the delay because the fragment may have become unavailable
                // during those 200 ms.
                if (!ClickUtil.enableShowDialog() || isUnavailable()) return;
                if (null == opXiaomiDialog) {
                    opXiaomiDialog = OpenPermissXiaoMiDialog.newInstance();
                    opXiaomiDialog.showDialog(getChildFragmentManager(), _Content, null);
                }else{
                    if (!opXiaomiDialog.isShowing()) {
                        opXiaomiDialog.showDialog(getChildFragmentManager(), _Content, null);
                    }
                }
                // The listener is set on every run, for both a fresh and a reused dialog,
                // replacing any earlier one.
                opXiaomiDialog.setListener(new OpenPermissXiaoMiDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        Log.e("","");
                        PermissionUtils.getInstance().openBackgroundPopup(hostActivity);

                    }

                    @Override
                    public void onClose(Boolean _IsRegister) {
                        super.onClose(_IsRegister);
                        // onResume reads this flag with a default of false, so once the dialog is
                        // closed it is no longer offered there.
                        SpHelper.instance.putBoolean("小米红米", true);
                    }
                });
            }
        }, 200);

    }



    /**
     * A one-shot tip: the static flag is consumed here, so the guide appears once per time the
     * accessibility service sets it.
     */
    private void showAccessibilityTip() {
        if (PermissAccessiabilityService.isOpenFinish && hostActivity != null) {
            PermissionUtils.getInstance().showPermissionGuide(hostActivity, "以下权限需要手动开启，\n找到【去开启】点击开启",15,18);
            PermissAccessiabilityService.isOpenFinish = false;
        }
    }

    /**
     * Built in a field initializer with no Looper argument, so it runs on the looper of the thread
     * that constructs the fragment; sent messages are handled after the current callback returns.
     */
    class PermissHandler extends Handler {
        @Override
        @NonNull
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Any view may be null if the layout was not bound, and the activity may be
                    // closing, so the update is skipped entirely.
                    if (permissRecycler == null || progressBar == null || tipText == null || successButton == null || successText == null || numText == null || isActivityInvalid())
                        return;
                    permissList = buildPermissList();
                    // The maximum of 5 matches the five rows buildPermissList always creates.
                    progressBar.setMax(5);
                    progressBar.setProgress(permissList.size());
                    int success = 0;
                    // Example: with 3 of 5 rows granted the loop sets progress to 1, 2, then 3,
                    // and permissUnOpen becomes 5 - 3 = 2.
                    for (ItemStringBean itemStringBean : permissList) {
                        if (itemStringBean.getPermissStats().equals("true")) {
                            success++;
                            progressBar.setProgress(success);
                        }
                    }
                    int permissUnOpen = permissList.size() - success;
                    numText.setText("" + permissUnOpen);
                    oneOpenButton.setVisibility(View.GONE);
                    // With 0 pending the count hides, the text switches to the all-granted message
                    // and the finish button appears.
                    numText.setVisibility(permissUnOpen == 0 ? View.GONE : View.VISIBLE);
                    successText.setText(permissUnOpen == 0 ? "已开启全部权限" : "项权限待开启");
                    successButton.setVisibility(permissUnOpen == 0 ? View.VISIBLE : View.GONE);
                    progressBar.setVisibility(View.GONE);
                    tipText.setVisibility(View.GONE);
                    permissingText.setVisibility(permissUnOpen == 0 ? View.GONE : View.VISIBLE);

                    break;
                // Stores "false" as the dialog type and shows the checklist layout.
                case 2:
                    if (permissLayout == null || openLayout == null || isActivityInvalid()) return;
                    SpHelper.instance.putString("PermissDialogType", "false");
                    permissLayout.setVisibility(View.VISIBLE);
                    openLayout.setVisibility(View.GONE);
                    break;
                // Stores "true" and checks the accessibility service; the open layout replaces the
                // checklist only while getUnopenedCount reports something unopened, otherwise both
                // layouts stay as they were.
                case 1:
                    if (permissLayout == null || openLayout == null || isActivityInvalid()) return;
                    PermissAccessiabilityService.isOpenAccessibi(getActivity());
                    SpHelper.instance.putString("PermissDialogType", "true");
                    if (PermissionUtils.getInstance().getUnopenedCount(hostActivity) > 0) {
                        permissLayout.setVisibility(View.GONE);
                        openLayout.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }
    }

    private PermissHandler handler = new PermissHandler();

    /**
     * True when there is no host activity or it is finishing or destroyed; every handler case
     * bails out then.
     */
    private boolean isActivityInvalid() {
        return hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed();
    }



    /**
     * Rows are added in a fixed order (dialer, overlay, write settings, runtime permissions,
     * notification listener). Every call also refreshes the recycler, so callers use it both to
     * read status and to redraw.
     */
    private List<ItemStringBean> buildPermissList() {
        List<ItemStringBean> permissList = new ArrayList<>();
        permissList.add(new ItemStringBean(R.mipmap.icon_tihuan1, defaultPhoneText, PermissionUtils.getInstance().isDefaultDialer(hostActivity) ? "true" : "false"));
        permissList.add(new ItemStringBean(R.mipmap.icon_zsldsp1, overlayPermissText, PermissionUtils.getInstance().canDrawOverlays(hostActivity) ? "true" : "false"));
        permissList.add(new ItemStringBean(R.mipmap.icon_lingsheng2, ringtonePermissText, PermissionUtils.getInstance().canWriteSettings(hostActivity) ? "true" : "false"));
        permissList.add(new ItemStringBean(R.mipmap.icon_baochiqidong, keepAliveText, PermissionUtils.getInstance().hasAllPermissions(hostActivity) ? "true" : "false"));
        permissList.add(new ItemStringBean(R.mipmap.icon_tongzhi1, callNoticeText, PermissionUtils.getInstance().isNotificationListenerEnabled(hostActivity)?"true":"false"));
        permissRecycler.setPermissLists(permissList, "权限手动开启");
        permissRecycler.notifyPermiss();
        return permissList;
    }

    /**
     * Captured in initView; the permission checks and requests below use it as their context.
     */
    private Activity hostActivity;

    @Override
    @NonNull
    public void initData() {
        // Fills the rows on first load, before any resume or permission result triggers a refresh.
        buildPermissList();
    }

    @Override
    @NonNull
    public void initView(Bundle savedInstanceState) {
        hostActivity = getActivity();
        initViews();
        // Replaces the process-wide default handler, so uncaught exceptions on every thread are
        // logged and then passed on to the previous handler from here on.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler());
        }
        initStatusBar();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_tool_set_permiss;
    }

    @Override
    @NonNull
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.perimiss_one_open) {
            // Launches every request in a row, then the app settings screen; the dialer request is
            // skipped when the app already holds that role.
            PermissionUtils.getInstance().requestNotificationListenerFromFragment(this);
            PermissionUtils.getInstance().requestOverlayPermissionFromFragment(this);
            PermissionUtils.getInstance().requestWriteSettings(hostActivity);
            if (!PermissionUtils.getInstance().isDefaultDialer(hostActivity)) {
                PermissionUtils.getInstance().requestDefaultDialer(hostActivity);
            }
            PermissionUtils.getInstance().openAppSettings(hostActivity);
            // Rebuilding here refreshes the rows before the guide overlay is shown.
            if (buildPermissList().size() > 1) {
                PermissionUtils.getInstance().showPermissionGuide(hostActivity, "找到【"+getString(R.string.app_name)+"】，开启权限",3,7);
            }

        }
        if (id==R.id.permiss_back) {
            if (hostActivity != null) {
                hostActivity.finish();
            }
        }
        if (id==R.id.set_permiss_success_btn) {//设置完成
            if (hostActivity == null) return;
            // The main-screen type is stored before navigating so the target screen can read it on
            // start.
            SpHelper.instance.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO");
            RouteHelper.instance.navigate("/library_mvvm/ToolMainActivity");
        }
    }

    @Override
    @NonNull
    public void onClickOpenSet(String _permissName) {
            permissResultPending = true;
            if (_permissName.equalsIgnoreCase(ringtonePermissText)) {
                PermissionUtils.getInstance().requestWriteSettings(hostActivity);
            } else if (_permissName.equalsIgnoreCase(defaultPhoneText)) {
                // Every branch requests the default dialer; only the matched manufacturer on
                // Android 10 (Q) or later also gets the guide overlay.
                if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionUtils.getInstance().requestDefaultDialer(hostActivity);
                        PermissionUtils.getInstance().showPermissionGuide(hostActivity, "找到电话应用，选择【"+getString(R.string.app_name)+"】为默认应用",2,5);
                    } else {
                        PermissionUtils.getInstance().requestDefaultDialer(hostActivity);
                    }
                } else {
                    PermissionUtils.getInstance().requestDefaultDialer(hostActivity);
                }
            } else if (_permissName.equalsIgnoreCase(overlayPermissText)) {
                PermissionUtils.getInstance().requestOverlayPermissionFromFragment(this);
                PermissionUtils.getInstance().showPermissionGuide(hostActivity, "找到【找到允许在其他应用上层显示】",3,16);
            } else if (_permissName.equalsIgnoreCase(keepAliveText)) {
                openKeepAliveSetting();
            } else if (_permissName.equalsIgnoreCase(callNoticeText)) {
                PermissionUtils.getInstance().requestNotificationListenerFromFragment(this);
                PermissionUtils.getInstance().showPermissionGuide(hostActivity, "找到【"+getString(R.string.app_name)+"】，开启通知权限",3,8);
            } else {
                // The fallback branch is skipped when there is no host activity.
                if (hostActivity != null) {
                    PermissionUtils.getInstance().openBackgroundPopup(hostActivity);
                    PermissionUtils.getInstance().showPermissionGuide(hostActivity, "找到【"+getString(R.string.app_name)+"】，开启应用后台弹窗、联系人权限",3,8);
                }
            }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy==");
        App.appState.setForeground(false);
        FloatWindowManager.instance.removeFloatView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Starts true so the first result is forwarded; the next forward needs onClickOpenSet to set
     * it again.
     */
    boolean permissResultPending = true;

    @Override
    @NonNull
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissResultPending) {
            PermissionUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            permissResultPending = false;
        }

        if (permissRecycler == null || isUnavailable()) return;
        // The list is rebuilt right away, and the what-3 message rebuilds it once more to update
        // the counts.
        buildPermissList();
        Message mg = handler.obtainMessage();
        mg.what = 3;
        handler.sendMessage(mg);
        if (PermissionUtils.getInstance().hasAllPermissions(hostActivity)) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            boolean isVivo = manufacturer.contains("vivo"), isXiaoMiOrHm =  manufacturer.contains("xiaomi") || manufacturer.contains("redmi");
            if (isXiaoMiOrHm) {//小米、红米手机
                if (!SpHelper.instance.getBoolean("小米红米", true)) {
                } else {
                    if (buildPermissList().size() <= 0) {
                        lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                    }
                }
            } else if (isVivo) {
                if (!SpHelper.instance.getBoolean("小米红米", false)) {//vivo
                } else {
                    if (buildPermissList().size() <= 0) {
                        lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                    }
                }
            } else {//非小米、红米、Vivo  手动权限全部已开启
                if (buildPermissList().size() <= 0) {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }
        }
    }

    @Override
    @NonNull
    public void onResume() {
        super.onResume();
        if (isUnavailable() || permissRecycler == null||lockImage==null||handler==null) return;
        buildPermissList();
            Message mg = handler.obtainMessage();
            mg.what = 3;
            handler.sendMessage(mg);
        // The call core is started only once every runtime permission reported by
        // hasAllPermissions is held.
        if (PermissionUtils.getInstance().hasAllPermissions(hostActivity)) {
            PhoneListenerService.initSystemCallCore();
        }
        App.appState.setForeground(true);
        if (PermissionUtils.getInstance().hasAllPermissions(hostActivity)) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            boolean isVivo = manufacturer.contains("vivo"), isXiaoMiOrHm =  manufacturer.contains("xiaomi") || manufacturer.contains("redmi");
            if (isXiaoMiOrHm) {//小米、红米手机
                // Offered on each resume until the dialog's onClose stores the flag.
                if (!SpHelper.instance.getBoolean("小米红米", false)) {
                    showPermissDialog("小米、红米手机需要手动\n打开[后台弹出界面][锁屏显示][联系人]权限");
                } else {
                    if (buildPermissList().size() <= 0) {
                        lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                    }
                }
            } else if (isVivo) {
                 if (!SpHelper.instance.getBoolean("小米红米", false)) {//vivo手机
                    showPermissDialog("部分Vivo手机需要手动\n打开【读取联系人】权限");
                } else {
                    if (buildPermissList().size() <= 0) {
                        lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                    }
                }
            } else {//非小米、红米、Vivo  手动权限全部已开启
                if (buildPermissList().size() <= 0) {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }
        }
        // Runs last, after the rows and counts have been refreshed.
        showAccessibilityTip();

    }


    @NonNull
    public void openKeepAliveSetting() {
        PermissionUtils.getInstance().requestPermissionsFromFragment(this);
    }

    public static class CrashLogHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Captured when the handler is constructed, which is before
         * setDefaultUncaughtExceptionHandler installs it, so this holds the handler it replaced.
         */
        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // String.valueOf turns a null exception message into the text "null".
            Log.e("MyCrashHandler", String.valueOf(e.getMessage()));
            if (previous != null) {
                previous.uncaughtException(t, e);
            }
        }
    }

    /**
     * reset clears earlier bar settings on this builder; init then applies white bars with dark
     * status-bar icons.
     */
    protected void initStatusBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.reset();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarColor("#ffffff");
        mImmersionBar.navigationBarColor("#ffffff");
        mImmersionBar.init();
    }
}
