package com.garrilix.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.DelayTask;
import unnamed.DelayUtils;
import unnamed.RouterHelper;
import unnamed.SpHelper;

public class PermissionUtils {
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    private PermissionUtils() {
        if (Build.VERSION.SDK_INT >= 26) {
            // 替换 READ_EXTERNAL_STORAGE 为 ANSWER_PHONE_CALLS
            permissions[4] = Manifest.permission.ANSWER_PHONE_CALLS;
        }
    }

    public static PermissionUtils getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static PermissionUtils instance = new PermissionUtils();
    }

    /**
     * 请求权限
     */
    public void requestPermissionsFromActivity(Activity activity) {
        if (activity == null) return;
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }

    /**
     * 请求权限
     */
    public void requestPermissionsFromFragment(Fragment fragment) {
        if (fragment == null) return;
        fragment.requestPermissions(permissions, 0);
    }

    /**
     * 判断是否已经授予APP相关权限
     */
    public boolean hasAllPermissions(Context context) {
        if (context == null) return false;
        // 1、判断权限Manifest.permission.xxx是否拥有
        for (String permission : permissions) {
            int hasPermission = context.checkSelfPermission(permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // 2、判断notification是否监听
        if (!isNotificationListenerEnabled(context)) {
            return false;
        }
        // 3、判断悬浮窗是否拥有
        if (!canDrawOverlays(context)) {
            return false;
        }
        return true;
    }

    /**
     * 返回关闭的特殊权限的数量
     */
    public int getUnopenedCount(Context context) {
        int count = -1;
        if (context == null) return count;
        List<String> specialPermissions = new ArrayList<>();
        Context activity = context;
        specialPermissions.add(isDefaultDialer(activity) ? "true" : "替换来电界面");
        specialPermissions.add(canDrawOverlays(activity) ? "true" : "展示来电视频");
        specialPermissions.add(canWriteSettings(activity) ? "true" : "修改来电铃声");
        specialPermissions.add(hasAllPermissions(activity) ? "true" : "保持来电秀正常启动");
        specialPermissions.add(isNotificationListenerEnabled(activity) ? "true" : "读取来电通知");
        count = specialPermissions.size();
        for (String specialPermission : specialPermissions) {
            if (specialPermission.equals("true")) {
                count--;
            }
        }
        return count;
    }

    /**
     * 判断是否有通知使用权限
     */
    public boolean isNotificationListenerEnabled(Context context) {
        if (context == null) return false;
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        if (packageNames.contains(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 是否拥有悬浮窗口权限
     */
    public boolean canDrawOverlays(Context context) {
        if (context == null) return false;
        return Settings.canDrawOverlays(context);
    }

    /**
     * 请求notification
     * 请求notification是否监听到页面，UI引导用户打开开关权限
     */
    public void requestNotificationListenerFromActivity(Activity activity) {
        try {
            if (isNotificationListenerEnabled(activity)) {
                return;
            }
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求notification
     * 请求notification是否监听到页面，UI引导用户打开开关权限
     */
    public void requestNotificationListenerFromFragment(Fragment fragment) {
        try {
            if (isNotificationListenerEnabled(fragment.getActivity())) {
                return;
            }
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            fragment.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求 默认悬浮窗权限
     */
    public void requestOverlayPermissionFromActivity(Activity activity) {
        try {
            if (canDrawOverlays(activity)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求 默认悬浮窗权限
     */
    public void requestOverlayPermissionFromFragment(Fragment fragment) {
        try {
            if (canDrawOverlays(fragment.getContext())) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
                fragment.startActivityForResult(intent, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求 默认电话权限
     */
    public void requestDefaultDialer(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //使用android  Q新规，调起设置默认拨号页面也是有系统
                RoleManager mRoleManager = activity.getSystemService(RoleManager.class);
                //判断角色电话是否可用
                if (mRoleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                    //判断App当前是否已是默认电话应用程序
                    if (mRoleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                        Log.d("role", "role");
                    } else {
                        if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                            Intent intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                            activity.startActivity(intent);
                        } else {
                            Intent roleRequestIntent = mRoleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                            activity.startActivityForResult(roleRequestIntent, 1638);
                        }
                    }
                }
            } else {
                //使用TecomManager调起设置默认拨号页面
                int sdk_int = Build.VERSION.SDK_INT;
                boolean defaultDialer = isDefaultDialer(activity);

                if (!defaultDialer && sdk_int <= Build.VERSION_CODES.P) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                    intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"));
                }

            }
        } else {
            Toast.makeText(activity, "Android 6.0 以上才支持修改默认电话应用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断当前App是否已经被设置为默认电话应用
     */
    public boolean isDefaultDialer(Context activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null && telecomManager.getDefaultDialerPackage() != null) {
                return telecomManager.getDefaultDialerPackage().equals(activity.getPackageName());
            }
        }
        return false;
    }

    /** 是否拥有存储权限 */
    public boolean hasStoragePermission(Context context) {
        return context != null && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** 打开后台弹出界面（小米、Vivo 的应用权限编辑页），没有时打开应用详情 */
    public void openBackgroundPopup(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            openAppSettings(activity);
        }
    }

    /**
     * 是否拥有修改系统铃声权限
     */
    public boolean canWriteSettings(Context context) {
        if (context == null) return false;
        return Settings.System.canWrite(context);
    }

    /**
     * 请求 修改系统设置权限
     */
    public void requestWriteSettings(Activity activity) {
        try {
            if (canWriteSettings(activity)) {
                return;
            }
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行请求结果后的操作
     * 1、当用户在系统弹窗点击拒绝时，我们需判断：当前是拒绝，还是拒绝并勾选不再提醒，我们需做不同处理
     * 2、拒绝且不再提醒，我们需要给用户一个说明权限的必要性，引导打开设置页面设置
     * 3、设置完成，通知栏权限，我们需引导用户在设置页面打开；
     * 4、设置完成，通话记录权限，我们自己获取到了，因此无需处理
     * 5、设置完成，悬浮窗权限，我们需引导用户打开授权
     */
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (fragment == null || grantResults == null) return;
        if (requestCode == 0 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean b = fragment.shouldShowRequestPermissionRationale(permissions[i]);
                    if (!b) {
                        // 如果不提示再次请求权限（即：拒绝并勾选不再提醒）
                        openAppSettings(fragment.getContext());
                    }
                }
            }
            // 设置：悬浮窗权限
            requestOverlayPermissionFromFragment(fragment);
            // 设置：通知栏权限
            requestNotificationListenerFromFragment(fragment);
        }
    }

    /**
     * 打开本应用的完整设置信息页面
     */
    public void openAppSettings(Context context) {
        Intent settings_process_in = new Intent();
        settings_process_in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            settings_process_in.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            settings_process_in.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            settings_process_in.setAction("android.intent.action.VIEW");
            settings_process_in.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            settings_process_in.putExtra("com.android.settings.ApplicationPkgName",
                    context.getPackageName());
        }
        context.startActivity(settings_process_in);
    }

    /**
     * 显示权限引导设置页面
     */
    public void showPermissionGuide(Context context,String title,int pos1,int pos2) {
        if (context == null) return;
        // The "return to app" button floats over the settings screens.
        FloatWindowManager.instance.removeFloatView();
        if (canDrawOverlays(context)) new FloatButtonWindow().show(context.getApplicationContext());
        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                SpHelper spHelper = SpHelper.INSTANCE;
                spHelper.putString("权限说明",title);
                spHelper.putInt("开始颜色位置",pos1);
                spHelper.putInt("结束颜色位置",pos2);
                RouterHelper.getInstance()
                        .build("/library_mvvm/SettingGuideActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        }, 500L);
    }

}
