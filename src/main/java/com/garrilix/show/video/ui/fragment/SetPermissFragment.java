/*
 * Shows a permission-setup screen that sorts five call-display permissions into a granted list and
 * an ungranted list, lets the user request each one, and shows a summary of what is left. Whenever
 * the fragment resumes or a permission result arrives, refreshPermissLists queries PermissionUtils
 * again and rebuilds both recycler lists. A message with what 3 posted to PermissHandler then sets
 * the count, title and buttons from the ungranted list. Once everything is granted, the lock image
 * switches to the all-enabled picture. On some manufacturers this is gated by a stored flag that
 * is written when the user closes the extra-permission dialog. The activity captured in initView
 * is the shared state, and most paths check it for null before using it.
 */
package com.garrilix.show.video.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrilix.common.app.App;
import com.garrilix.common.base.BaseVideoFragment;
import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.common.dialog.OpenPermissXiaoMiDialog;
import com.garrilix.common.service.PermissAccessiabilityService;
import com.garrilix.common.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.common.utils.FloatWindowManager;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.SettingGuideActivity;
import com.garrilix.show.video.viewmodel.UserViewModel;
import com.garrilix.show.video.widget.SetPermissRecycerView;
import com.garrilix.show.video.widget.SetPermissRecycerViewNo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigLoader;
import unnamed.Analytics;
import unnamed.AppLogger;
import unnamed.DelayTask;
import unnamed.DelayUtils;
import unnamed.RouteHelper;
import unnamed.SpHelper;

/**
 * The fragment is both the click listener for its buttons and the row listener for both recyclers,
 * and onClickOpenSet2 is the callback that does the work.
 */
public class SetPermissFragment extends BaseVideoFragment<UserViewModel> implements View.OnClickListener, SetPermissRecycerView.OnPermissClickListener, SetPermissRecycerViewNo.OnPermissClickListener {
    private Activity activity;

    /**
     * These labels are both the row titles and the values onClickOpenSet2 compares against,
     * case-insensitively, so changing a text also changes which branch a row click reaches.
     */
    static String permModifyRingtone = "修改手机来电铃声";
    static String permDefaultDialer = "替换来电界面";
    static String permNotification = "读取来电通知";
    static String permKeepAlive = "保持来电秀正常启动";
    static String permFloatWindow = "展示来电视频";

    ImageView backButton;
    RelativeLayout permissLayout;
    TextView numText;
    TextView successTitle;
    TextView successButton;
    ImageView lockImage;
    TextView tipText;
    RelativeLayout openLayout;
    StripeProgressBar progressBar;
    SetPermissRecycerView recycler;
    SetPermissRecycerViewNo recyclerNo;
    TextView oneOpenButton;
    ImageView questionIcon;
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment, and messages are handled on that thread.
     */
    private PermissHandler handler = new PermissHandler();

    /**
     * It returns at once if there is no usable activity. Otherwise it waits 500 ms and checks
     * isUnavailable again, because the fragment may be gone by then. It then stores the
     * explanation text in preferences and starts SettingGuideActivity, so the guide opens after
     * any settings screens the caller launched just before.
     */
    private void showPermissGuide(String permiss){
        if (this.activity == null || isActivityInvalid()) {
            return;
        }
        DelayUtils.runDelayed(new DelayTask() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                SpHelper.INSTANCE.putString("权限说明", permiss);
                Intent intent = new Intent(activity, SettingGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 500);
    }

    @NonNull
    @Override
    public void initData() {
        // refreshPermissLists dereferences recycler, so this relies on bindViews having already
        // run in initView.
        mViewModel.requestToolUser();
        refreshPermissLists();
    }

    /**
     * Kept across resumes so the same dialog instance is reused: it is shown when first created,
     * or again only if its view is not currently created, which prevents stacking copies.
     */
    private OpenPermissXiaoMiDialog xiaomiDialog;

    @NonNull
    private void showXiaomiDialog(String s) {
        // The two ClickUtil checks gate the dialog both before scheduling and after the 200 ms
        // delay. The listener is re-attached on every run, even when the dialog was already
        // showing.
        if (ClickUtil.enableShowDialog1() && !isUnavailable()) {
            DelayUtils.runDelayed(new DelayTask() {
                @Override
                public void run() {
                    if (ClickUtil.enableShowDialog() && !isUnavailable()) {
                        if (xiaomiDialog == null) {
                            xiaomiDialog = OpenPermissXiaoMiDialog.newInstance();
                            xiaomiDialog.showDialog(getChildFragmentManager(), s, null);
                        } else if (!xiaomiDialog.isViewCreated()) {
                            xiaomiDialog.showDialog(getChildFragmentManager(), s, null);
                        }
                        xiaomiDialog.setListener(new OpenPermissXiaoMiDialog.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Log.e("", "");
                                PermissionUtils.getInstance().openBackgroundPopup(activity);
                            }

                            @Override
                            public void onClose(Boolean isClose) {
                                super.onClose(isClose);
                                SpHelper.INSTANCE.putBoolean("小米红米", true);
                            }
                        });
                    }
                }
            }, 200);
        }
    }

    @NonNull
    @Override
    public void initView(Bundle savedInstanceState) {
        // Captured once here; the other methods test this field for null, or call
        // isActivityInvalid, before using it.
        this.activity = getActivity();
        bindViews();
        Thread.UncaughtExceptionHandler myCrashHandler = new CrashHandler();
        // The instanceof test keeps repeated initView calls from installing a CrashHandler on top
        // of another CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(myCrashHandler);
        }
        // When opened from the home guide, it sends one of two analytics events depending on
        // whether the guide switch is 0 or 1; any other value sends nothing.
        if (getArguments() != null && getArguments().getBoolean("home_guide", false)){
            AppLogger.d("HomeGuide","SetPermissFragment 界面 Guide_switch=="+ AppConfigLoader.config.getGuide_switch());
            if (AppConfigLoader.config.getGuide_switch() == 0){
                Analytics.getInstance().sendEvent(App.instance,"mfld_A_into_repair");
            }else if (AppConfigLoader.config.getGuide_switch() == 1){
                Analytics.getInstance().sendEvent(App.instance,"mfld_B_into_repair");
            }
        }
    }

    /**
     * It logs the exception and then delegates to the default handler that was in place when this
     * instance was built. Because previous is read at construction time, before
     * setDefaultUncaughtExceptionHandler replaces it, the earlier handler stays in the chain. If
     * there was none, the exception is only logged.
     */
    public static class CrashHandler implements Thread.UncaughtExceptionHandler{
        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e("MyCrashHandler", String.valueOf(e.getMessage()), e);
            if (previous != null) {
                previous.uncaughtException(t, e);
            }
        }
    }

    @NonNull
    private void bindViews() {
        backButton = (ImageView) findView(R.id.permiss_back);
        permissLayout = (RelativeLayout) findView(R.id.permiss_layout);
        numText = (TextView) findView(R.id.set_permiss_numstr);
        successTitle = (TextView) findView(R.id.set_permiss_success);
        successButton = (TextView) findView(R.id.set_permiss_success_btn);
        lockImage = (ImageView) findView(R.id.set_permiss_lock);
        ImageView lockImage2 = (ImageView) findView(R.id.set_permiss_lock2);
        tipText = (TextView) findView(R.id.permission_tip2);
        openLayout = (RelativeLayout) findView(R.id.permiss_layout_open);
        progressBar = (StripeProgressBar) findView(R.id.set_permiss_progress);
        questionIcon = (ImageView) findView(R.id.permiss_question);
        recycler = (SetPermissRecycerView) findView(R.id.perimiss_recycler);
        recyclerNo = (SetPermissRecycerViewNo) findView(R.id.perimiss_recycler_no);

        // Row taps from both the granted and the ungranted recycler arrive at this fragment's
        // listener methods.
        recycler.setOnClickItemPermissListen(this);
        recyclerNo.setOnClickItemPermissListen(this);

        questionIcon.setOnClickListener(this);

        oneOpenButton = (TextView) findView(R.id.perimiss_one_open);
        oneOpenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        successButton.setOnClickListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_set_permiss;
    }

    /**
     * Each of the five checks places one item in the granted or the ungranted list. The status
     * string repeats the same check, so granted items carry "true" and ungranted ones "false" as
     * long as the state does not change between the two calls. It returns the ungranted list. For
     * example, with only the overlay and notification permissions missing, it returns two items
     * and both section headings stay visible.
     */
    private List<ItemStringBean> refreshPermissLists() {
        List<ItemStringBean> onListData = new ArrayList<>();
        List<ItemStringBean> offListData = new ArrayList<>();
        if (PermissionUtils.getInstance().isDefaultDialer(activity)){
            onListData.add(new ItemStringBean(R.mipmap.icon_tihuan,permDefaultDialer,PermissionUtils.getInstance().isDefaultDialer(activity)?"true":"false"));
        }else offListData.add(new ItemStringBean(R.mipmap.icon_tihuan,permDefaultDialer,PermissionUtils.getInstance().isDefaultDialer(activity)?"true":"false"));

        if (PermissionUtils.getInstance().canDrawOverlays(activity)){
            onListData.add(new ItemStringBean(R.mipmap.icon_zsldsp,permFloatWindow,PermissionUtils.getInstance().canDrawOverlays(activity)?"true":"false"));
        }else offListData.add(new ItemStringBean(R.mipmap.icon_zsldsp,permFloatWindow,PermissionUtils.getInstance().canDrawOverlays(activity)?"true":"false"));

        if (PermissionUtils.getInstance().canWriteSettings(activity)){
            onListData.add(new ItemStringBean(R.mipmap.icon_lingsheng,permModifyRingtone,PermissionUtils.getInstance().canWriteSettings(activity)?"true":"false"));
        }else offListData.add(new ItemStringBean(R.mipmap.icon_lingsheng,permModifyRingtone,PermissionUtils.getInstance().canWriteSettings(activity)?"true":"false"));

        // The keep-alive row uses hasAllPermissions, so it counts as granted only when
        // PermissionUtils reports that every permission it tracks is granted.
        if (PermissionUtils.getInstance().hasAllPermissions(activity)){
            onListData.add(new ItemStringBean(R.mipmap.icon_baochiqidong,permKeepAlive,PermissionUtils.getInstance().hasAllPermissions(activity)?"true":"false"));
        }else offListData.add(new ItemStringBean(R.mipmap.icon_baochiqidong,permKeepAlive,PermissionUtils.getInstance().hasAllPermissions(activity)?"true":"false"));

        if (PermissionUtils.getInstance().isNotificationListenerEnabled(activity)){
            onListData.add(new ItemStringBean(R.mipmap.icon_tongzhi,permNotification,PermissionUtils.getInstance().isNotificationListenerEnabled(activity)?"true":"false"));
        }else offListData.add(new ItemStringBean(R.mipmap.icon_tongzhi,permNotification,PermissionUtils.getInstance().isNotificationListenerEnabled(activity)?"true":"false"));

        recycler.setPermissLists(onListData,"权限手动开启");
        recycler.notifyPermiss();
        // Each section heading is hidden while its list is empty.
        findView(R.id.perimiss_recycler_str).setVisibility(onListData.size() > 0 ? View.VISIBLE : View.GONE);
        findView(R.id.perimiss_recycler_no_str).setVisibility(offListData.size() > 0 ? View.VISIBLE : View.GONE);

        recyclerNo.setPermissLists(offListData,"权限手动开启");
        recyclerNo.notifyPermiss();
        return offListData;
    }

    private boolean isActivityInvalid() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @NonNull
    @Override
    public void onClick(View view) {
        // These are separate ifs, not else-ifs, but each view id matches only one branch.
        int viewId = view.getId();
        if (viewId == R.id.permiss_question) {
            openFaq();
        }
        if (viewId == R.id.perimiss_one_open) {
            // The one-tap button fires every request in sequence, skipping the dialer request when
            // the app is already the default. It then opens the app settings, and the guide text
            // follows 500 ms later.
            PermissionUtils.getInstance().requestNotificationListenerFromFragment(this);
            PermissionUtils.getInstance().requestOverlayPermissionFromFragment(this);
            PermissionUtils.getInstance().requestWriteSettings(activity);
            if (!PermissionUtils.getInstance().isDefaultDialer(activity)) {
                PermissionUtils.getInstance().requestDefaultDialer(activity);
            }
            PermissionUtils.getInstance().openAppSettings(activity);
            showPermissGuide("找到【" + getString(R.string.app_name) + "】，开启权限");
        }
        if (viewId == R.id.permiss_back) {
            if (activity != null) {
                activity.finish();
            }
        }
        // 跳转首页
        if (viewId == R.id.set_permiss_success_btn && activity != null){
            // Stores the main-screen type before routing, so the main activity can read which tab
            // to open.
            SpHelper.INSTANCE.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO");
            RouteHelper.INSTANCE.navigate("/library_mvvm/MainActivity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy==");
        // This clears the visible flag that onResume sets to true, and removes the floating view.
        App.instance.setVisible(false);
        FloatWindowManager.instance.removeFloatView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils handles the result first, so its own request codes are processed before
        // the lists are rebuilt.
        PermissionUtils.getInstance().onRequestPermissionsResult(this,requestCode, permissions, grantResults);
        if (this.recycler == null || this.isUnavailable()) {
            return;
        }
        refreshPermissLists();
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessage(message);

        // In this method the first manufacturer group reads the flag with a default of true, so
        // the image switches unless false was stored. The second group, like onResume, defaults to
        // false, so the image switches only after the flag has been stored true.
        if (PermissionUtils.getInstance().hasAllPermissions(activity)) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains("xiaomi")||manufacturer.contains("redmi")) {
                boolean agree = SpHelper.INSTANCE.getBoolean("小米红米",true);
                if (agree){
                    this.lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }else if (manufacturer.contains("vivo")){
                boolean agree = SpHelper.INSTANCE.getBoolean("小米红米",false);
                if (agree){
                    this.lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }else {
                this.lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
            }
        }
    }

    @NonNull
    @Override
    public void onResume() {
        super.onResume();
        // This returns early until the views are bound and the fragment is usable, so the first
        // resume before binding does nothing.
        if (this.isUnavailable() || lockImage == null || this.handler == null || this.recycler == null){
            return;
        }
        refreshPermissLists();
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessage(message);

        if (PermissionUtils.getInstance().hasAllPermissions(activity)) {
            // This runs on every resume while all permissions are granted, not only the first
            // time.
            PhoneListenerService.initSystemCallCore();
        }

        App.instance.setVisible(true);
        if (PermissionUtils.getInstance().hasAllPermissions(activity)) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            // On the matched manufacturers the dialog is shown on each resume until its close
            // stores the flag. The next resume after that shows the all-enabled image instead.
            if (manufacturer.contains("xiaomi")||manufacturer.contains("redmi")) {
                boolean agree = SpHelper.INSTANCE.getBoolean("小米红米",false);
                if (!agree){
                    showXiaomiDialog("小米、红米手机需要手动\n打开[后台弹出界面][锁屏显示][联系人]权限");
                }else {
                    this.lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }else if (manufacturer.contains("vivo")){
                boolean agree = SpHelper.INSTANCE.getBoolean("小米红米",false);
                if (!agree){
                    showXiaomiDialog("部分Vivo手机需要手动\n打开【读取联系人】权限");
                }else {
                    this.lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }else {
                this.lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
            }
        }
    }

    @NonNull
    public void requestKeepAlivePermiss() {
        PermissionUtils.getInstance().requestPermissionsFromFragment(this);
    }

    @Override
    public void onClickOpenSet(String text) {
    }

    @NonNull
    @Override
    public void onClickOpenSet2(String text) {
        // It maps the row title to a request, and most branches also show a guide text. A title
        // that matches none of the five labels falls through to the background-popup request, but
        // only when activity is not null. Any exception is printed and swallowed, so a failed
        // request leaves the screen unchanged.
        try {
            if (text.equalsIgnoreCase(permModifyRingtone)){
                PermissionUtils.getInstance().requestWriteSettings(activity);
            }else if (text.equalsIgnoreCase(permDefaultDialer)){
                // On the matched manufacturer at API 29 or above, a guide text is shown in
                // addition to the default-dialer request.
                if (Build.MANUFACTURER.toLowerCase().contains("oppo") && Build.VERSION.SDK_INT >= 29){
                    PermissionUtils.getInstance().requestDefaultDialer(activity);
                    PermissionUtils.getInstance().showPermissionGuide(activity,"找到电话应用，选择【"+getString(R.string.app_name)+"】为默认应用",9,16);
                }else {
                    PermissionUtils.getInstance().requestDefaultDialer(activity);
                }
            }else if (text.equalsIgnoreCase(permFloatWindow)){
                PermissionUtils.getInstance().requestOverlayPermissionFromFragment(this);
                PermissionUtils.getInstance().showPermissionGuide(activity,"找到【"+getString(R.string.app_name)+"】，开启悬浮窗权限",2,9);
            }else if (text.equalsIgnoreCase(permKeepAlive)) {
                requestKeepAlivePermiss();
            }else if (text.equalsIgnoreCase(permNotification)){
                PermissionUtils.getInstance().requestNotificationListenerFromFragment(this);
                PermissionUtils.getInstance().showPermissionGuide(activity,"找到【"+getString(R.string.app_name)+"】，开启通知权限",2,9);
            }else if (activity != null){
                PermissionUtils.getInstance().openBackgroundPopup(activity);
                PermissionUtils.getInstance().showPermissionGuide(activity,"找到【"+getString(R.string.app_name)+"】，开启应用后台弹窗、联系人权限",2,9);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Message 1 swaps to the open layout when permissions are missing, message 2 swaps back, and
     * message 3 updates the summary. Each case returns early if its views are unbound or the
     * activity is invalid.
     */
    class PermissHandler extends Handler {
        @NonNull
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (permissLayout == null || openLayout == null || isActivityInvalid()) {
                    return;
                }
                PermissAccessiabilityService.isOpenAccessibi(getActivity());
                SpHelper.INSTANCE.putString("PermissDialogType", "true");
                // The open layout replaces the permission layout only when the unopened count is
                // above zero. The preference is still written even when the count is zero.
                int permissSum = PermissionUtils.getInstance().getUnopenedCount(activity);
                if (permissSum > 0) {
                    permissLayout.setVisibility(View.GONE);
                    openLayout.setVisibility(View.VISIBLE);
                }
            }else if (msg.what == 2){
                if (permissLayout == null || openLayout == null || isActivityInvalid()) {
                    return;
                }
                SpHelper.INSTANCE.putString("PermissDialogType", "false");
                permissLayout.setVisibility(View.VISIBLE);
                openLayout.setVisibility(View.GONE);
            }else if (msg.what == 3){
                if (recycler == null || progressBar == null || tipText == null || successButton == null || successTitle == null || numText == null || isActivityInvalid()) {
                    return;
                }
                // Calling refreshPermissLists here rebuilds both lists a second time after the
                // caller's own refresh, and uses the returned ungranted list.
                List<ItemStringBean> list = refreshPermissLists();
                int listSize = list.size();
                // The maximum is the five rows. For example, with two ungranted permissions the
                // count shows "2", the title reads that permissions are pending, and the one-tap
                // button and tip are visible while the success button is hidden. With zero, the
                // title reports everything enabled and only the success button shows.
                int listStats = 5;
                progressBar.setMax(listStats);
                progressBar.setProgress(listSize);
                int progressPos = 0;
                for (ItemStringBean items : list){
                    if (items.getPermissStats().equals("true")){
                        progressPos += 1;
                        progressBar.setProgress(progressPos);
                    }
                }
                numText.setText(listSize+"");
                oneOpenButton.setVisibility(listSize == 0 ? View.GONE : View.VISIBLE);
                numText.setVisibility(listSize == 0 ? View.GONE : View.VISIBLE);
                successTitle.setText((listSize == 0)?"已开启全部权限":"项权限待开启");
                successButton.setVisibility((listSize == 0)?View.VISIBLE:View.GONE);
                // The progress bar is always hidden once the summary is updated, whatever the
                // count.
                progressBar.setVisibility(View.GONE);
                tipText.setVisibility((listSize == 0)?View.GONE:View.VISIBLE);
            }
        }
    }

    public void openFaq() {
        if (activity != null) {
            // The page address comes from preferences. If nothing was stored, the empty default
            // makes openWebView return without starting anything.
            String token = SpHelper.INSTANCE.getString("常见问题", "");
            openWebView(token, "常见问题");
        }
    }

    private void openWebView(String url, String title) {
        if (activity == null) {
            return;
        }
        final Intent intent = new Intent(activity, WebViewActivity.class);
        final Bundle bundle = new Bundle();
        // An empty or null url returns before any activity is started, so the intent and bundle
        // built above are simply discarded.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        bundle.putString("Url", url);
        bundle.putString("Task", "Login");
        bundle.putString("Title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
