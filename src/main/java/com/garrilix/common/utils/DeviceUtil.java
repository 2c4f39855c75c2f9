/*
 * Reports screen size in pixels and dp, converts between the two, and reads device identifiers.
 * The four screen methods read DisplayMetrics from the WindowManager, and the dp variants divide
 * by the density with half-up rounding. Android ID, MAC and IMEI lookups share one pattern: a
 * public static field serves as an in-memory cache, SpHelper holds the value across runs, and the
 * system is queried only when both are empty. fetchMacAddress chooses a read method by SDK level
 * and fills both macAddress and macAddressY, which the cached getters then return.
 */
package com.garrilix.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.garrilix.common.app.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AppLogger;
import unnamed.SpHelper;

public class DeviceUtil {

    public static int getScreenHeightDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        // If the WindowManager is missing, the metrics stay at their zero defaults and the result
        // is 0. Example: 2,340 px at density 3.0 gives 780.0 + 0.5, truncated to 780. A density of
        // 0 or less is treated as 1.
        int height = (int) (((float) outMetrics.heightPixels / (density <= 0 ? 1 : density)) + 0.5f);
        return height;
    }

    public static int getScreenHeightPx(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }

        // Returns 0 when no WindowManager is available.
        return outMetrics.heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        // Same rounding as the height: 1,080 px at density 2.75 gives 392.7 + 0.5, truncated to
        // 393.
        int width = (int) (((float) outMetrics.widthPixels / (density <= 0 ? 1 : density)) + 0.5f);
        return width;
    }

    public static int getScreenWidthPx(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }

        return outMetrics.widthPixels;
    }

    /**
     * An empty value means not yet loaded. A null left by a failed lookup also counts as empty, so
     * the next call reloads.
     */
    public static String androidId = "";

    public static String getAndroidId() {

        if (!TextUtils.isEmpty(androidId)) {
            AppLogger.d("DeviceUtil", "Use cache mAndroidId = " + androidId);
            return androidId;
        }


        // Second level: a value stored by an earlier run is reused without asking the system
        // again.
        androidId = SpHelper.INSTANCE.getString("KEY_ANDEOID_ID", "");
        if (!TextUtils.isEmpty(androidId)) {
            AppLogger.d("DeviceUtil", "Use cache mAndroidId = " + androidId);
            return androidId;
        }
        try {
            // Reads the platform value through the application context and persists it
            // immediately. Errors are swallowed, and whatever androidId holds is returned, with
            // null mapped to "".
            androidId = Settings.Secure.getString(App.application.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            SpHelper.INSTANCE.putString("KEY_ANDEOID_ID", androidId);
            AppLogger.d("DeviceUtil", "mAndroidId = " + androidId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return androidId != null ? androidId : "";

    }

    /**
     * Returns null when the context, the Wi-Fi service or the connection info is unavailable, and
     * exceptions from getConnectionInfo are ignored. Otherwise it returns the reported address in
     * upper case.
     */
    private static String getWifiMacAddress(Context context) {

        if (context == null) {
            return null;
        }
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMan == null) {
            return null;
        }

        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMan.getConnectionInfo();
        } catch (Exception e) {
        }

        if (wifiInfo == null) {
            return null;
        }
        String macAddress = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);

        }

        return macAddress;
    }


    /**
     * Reads only the persisted colon-free value and never queries hardware, so it stays "" until
     * fetchMacAddress has stored one.
     */
    public static String getCachedMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = SpHelper.INSTANCE.getString("KEY_MAC_ADDRESS", "");
        }

        return macAddress;
    }
    public static String macAddress = "";

    /**
     * Holds the address in the colon form it was read in, stored by fetchMacAddress even when the
     * colon-free value is rejected.
     */
    public static String getMacAddressY() {
        if (TextUtils.isEmpty(macAddressY)) {
            macAddressY = SpHelper.INSTANCE.getString("KEY_MAC_ADDRESS_Y","");
        }
        return macAddressY;
    }

    public static String macAddressY = "";
    /**
     * 读取 /sys/class/net/wlan0/address 中的 mac
     *
     * @return
     */
    private static String readWlan0Mac() {
        BufferedReader bufferedReader = null;
        String macAddress = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            // Only the first line of the file is taken. A missing or unreadable file is an
            // IOException, so the result is null.
            macAddress = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macAddress;
    }


    public static int dpToPx(Context context, float dp) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds positive values half-up: 10 dp at density 2.75
            // is 27.5 + 0.5, giving 28. If reading the density throws, for example on a null
            // context, the dp value is returned unscaled.
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }

    }

    public static int pxToDp(Context context, int px) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Float division, then half-up rounding: 100 px at density 3.0 is 33.33 + 0.5, giving
            // 33.
            return (int) (px / scale + 0.5f);
        } catch (Exception e) {
            return px;
        }

    }

    private static String getMacFromInterfaces() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            AppLogger.i("DeviceUtil", "all:" + all.size());
            for (NetworkInterface nif : all) {
                //wlan0为手机Wifi
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }
                AppLogger.i("DeviceUtil", "macBytes:" + macBytes.length + "," + nif.getName());
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Formatter prints a Byte with %X as unsigned, so a byte 0xAB gives "AB:". The
                    // trailing colon is then removed, giving the form "AB:CD:…".
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Below M it reads WifiInfo, from M up to N it reads the sysfs file, and from N on it scans
     * the network interfaces. Any value found is saved as macAddressY in colon form. Its
     * colon-free form is then compared, case-insensitively, with one fixed twelve-character value;
     * on a match nothing goes to KEY_MAC_ADDRESS and "" is returned.
     */
    public static String fetchMacAddress(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.M) {
            String wifiMac = DeviceUtil.getWifiMacAddress(context);
            if ((wifiMac != null)) {
                AppLogger.i("DeviceUtil", "android 5.0以前的方式获取mac " + wifiMac);
                macAddressY = wifiMac;
                SpHelper.INSTANCE.putString("KEY_MAC_ADDRESS_Y", macAddressY);
                String wifiMac1 = wifiMac.replaceAll(":", "");
                if (!wifiMac1.equalsIgnoreCase("020000000000")) {
                    SpHelper.INSTANCE.putString("KEY_MAC_ADDRESS", wifiMac1);
                    macAddress = wifiMac1;
                    return wifiMac1;
                }
            }

        } else if (sdkInt >= Build.VERSION_CODES.M && sdkInt < Build.VERSION_CODES.N) {
            String wlan0 = readWlan0Mac();
            if ((wlan0 != null)) {
                AppLogger.i("DeviceUtil", "android 6~7 的方式获取的mac " + wlan0);
                macAddressY = wlan0;
                SpHelper.INSTANCE.putString("KEY_MAC_ADDRESS_Y", macAddressY);
                String wifiMac1 = wlan0.replaceAll(":", "");
                if (!wifiMac1.equalsIgnoreCase("020000000000")) {
                    macAddress = wifiMac1;
                    SpHelper.INSTANCE.putString("KEY_MAC_ADDRESS", wifiMac1);
                    return wifiMac1;
                }
            }

        } else if (sdkInt >= Build.VERSION_CODES.N) {
            String macFromInterfaces = getMacFromInterfaces();
            if ((macFromInterfaces != null)) {
                AppLogger.i("DeviceUtil", "android 7以后 的方式获取的mac " + macFromInterfaces);
                macAddressY = macFromInterfaces;
                SpHelper.INSTANCE.putString("KEY_MAC_ADDRESS_Y", macAddressY);
                String wifiMac1 = macFromInterfaces.replaceAll(":", "");
                if (!wifiMac1.equalsIgnoreCase("020000000000")) {
                    macAddress = wifiMac1;
                    SpHelper.INSTANCE.putString("KEY_MAC_ADDRESS", wifiMac1);
                    AppLogger.i("DeviceUtil", "获取的mac " + wifiMac1);
                    return wifiMac1;
                }
            }
        }
        AppLogger.i("DeviceUtil", "没有获取到MAC");
        return "";
    }

    public static String imei = "";

    /**
     * Any SDK level above 28 returns "" before anything else. Because the permission check comes
     * before the caches, even a cached IMEI is not returned without READ_PHONE_STATE.
     */
    @SuppressLint({"MissingPermission"})
    public static String getImei() {

        if (Build.VERSION.SDK_INT > 28) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(App.application.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            AppLogger.d("DeviceUtil", "没有权限获取 imei");
            return "";
        }

        if (!TextUtils.isEmpty(imei)) {
            Log.e("DeviceUtil", "use cache mImei = " + imei);
            return imei;
        }

        imei = SpHelper.INSTANCE.getString("KEY_IMEI", "");
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        try {
            TelephonyManager phoneManager = (TelephonyManager) App.application.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = phoneManager.getDeviceId();
            // An empty result is neither persisted nor kept as a usable cache, so the next call
            // asks the TelephonyManager again.
            if (TextUtils.isEmpty(imei)) {
                return "";
            }
            SpHelper.INSTANCE.putString("KEY_IMEI", imei);
            Log.e("DeviceUtil", "mImei = " + imei);
            return imei;
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        return "";

    }

    public static String imei0 = "";

    /**
     * Slot 0 uses imei0 and KEY_IMEI_0. Every other slot value shares imei1 and KEY_IMEI_1, so the
     * first nonzero slot fetched fills that cache for all nonzero slots.
     */
    @SuppressLint({"MissingPermission"})
    public static String getImeiBySlot(int slot) {

        if (Build.VERSION.SDK_INT > 28) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(App.application.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            AppLogger.d("DeviceUtil", "没有权限获取 imei");
            return "";
        }
        if (slot == 0) {
            if (!TextUtils.isEmpty(imei0)) {
                AppLogger.d("DeviceUtil", "Use cache mImei0 = " + imei0);
                return imei0;
            }

            imei0 = SpHelper.INSTANCE.getString("KEY_IMEI_0", "");
            if (!TextUtils.isEmpty(imei0)) {
                AppLogger.d("DeviceUtil", "Use cache mImei0 = " + imei0);
                return imei0;
            }
            try {
                TelephonyManager phoneManager = (TelephonyManager) App.application.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // getImei(int) is found and called by reflection. A missing method or a denied
                // call throws, is logged, and ends in the final "".
                imei0 = (String) phoneManager.getClass().getMethod("getImei", int.class).invoke(phoneManager, slot);
                AppLogger.d("DeviceUtil", "imei_0 = " + imei0);

                if (TextUtils.isEmpty(imei0)) {
                    return "";
                }

                SpHelper.INSTANCE.putString("KEY_IMEI_0", imei0);

                return imei0;
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.d("DeviceUtil", "getIMEI error : " + e.getMessage());
            }


        } else {
            if (!TextUtils.isEmpty(imei1)) {
                AppLogger.d("DeviceUtil", "Use cache mImei1 = " + imei1);
                return imei1;
            }

            imei1 = SpHelper.INSTANCE.getString("KEY_IMEI_1", "");
            if (!TextUtils.isEmpty(imei1)) {
                AppLogger.d("DeviceUtil", "Use cache mImei1 = " + imei1);
                return imei1;
            }

            try {
                TelephonyManager phoneManager = (TelephonyManager) App.application.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imei1 = (String) phoneManager.getClass().getMethod("getImei", int.class).invoke(phoneManager, slot);
                AppLogger.d("DeviceUtil", "imei_1 = " + imei1);

                if (TextUtils.isEmpty(imei1)) {
                    return "";
                }

                SpHelper.INSTANCE.putString("KEY_IMEI_1", imei1);

                return imei1;
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.d("DeviceUtil", "getIMEI error : " + e.getMessage());
            }


        }
        return "";

    }

    public static String imei1 = "";
}
