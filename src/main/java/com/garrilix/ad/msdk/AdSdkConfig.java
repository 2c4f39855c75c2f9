package com.garrilix.ad.msdk;

import android.content.Context;

import com.garrilix.common.app.App;

import unnamed.SpHelper;

/**
 * What the ad module needs to know of the app: its context, channel and device id.
 */
public class AdSdkConfig {
    private static final AdSdkConfig INSTANCE = new AdSdkConfig();

    public static AdSdkConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isDebug() {
        return App.instance.isDebugMode();
    }

    public Context getContext() {
        return App.instance;
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public String getChannel() {
        return SpHelper.INSTANCE.getString("KEY_CHANNEL", "official");
    }

    public String getOaid() {
        return SpHelper.INSTANCE.getString("KEY_OAID", "");
    }
}
