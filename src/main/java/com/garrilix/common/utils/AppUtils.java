package com.garrilix.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.WindowManager;
import android.webkit.WebView;

import com.garrilix.common.app.App;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {



    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取md5值
     */
    public static String md5(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        MessageDigest alga = null;
        try {
            alga = MessageDigest.getInstance("MD5");
            alga.reset();
            alga.update(info.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] digesta = alga.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digesta.length; i++) {
            if (Integer.toHexString(0xFF & digesta[i]).length() == 1) {
                hexString.append("0").append(Integer.toHexString(0xFF & digesta[i]));
            } else {
                hexString.append(Integer.toHexString(0xFF & digesta[i]));
            }
        }
        return hexString.toString();
    }

    /**
     * 获取用户User-Agent
     */
    public static String  getUserAgent() {
        String userAgent = "";
        try {
            userAgent = new WebView(App.instance).getSettings().getUserAgentString();
        } catch (Exception e) {
        }
        return userAgent;
    }
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static  String getBrand() {
        return  Build.BRAND;
    }

    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo2(App.instance.getApplicationContext());
        if (null != packageInfo) {
            return packageInfo.versionCode;
        }
        return 0;
    }

    public static Size getScreenSize(Context ctx) {
        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (manager == null) {
            return new Size(0, 0);
        }
        int height = 0;
        int width = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            manager.getDefaultDisplay().getRealMetrics(dm);
            height = dm.heightPixels;
            width = dm.widthPixels;
        } else {
            manager.getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
            width = dm.widthPixels;
        }
        return new Size(width,height);
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        if (null != packageInfo) {
            return packageInfo.versionName;
        }
        return "";
    }

    public static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

}
