// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2;

import android.location.Location;

import java.util.List;

/** What the app lets the SDK read; the stand-in reads nothing. */
public abstract class GMPrivacyConfig {
    public String getDevOaid() { return null; }
    public boolean isCanUseLocation() { return false; }
    public GMLocation getTTLocation() { return null; }
    public boolean isLimitPersonalAds() { return false; }
    public boolean isProgrammaticRecommend() { return false; }
    public boolean isCanUsePhoneState() { return false; }
    public String getDevImei() { return null; }
    public boolean isCanUseWifiState() { return false; }
    public String getMacAddress() { return null; }
    public boolean isCanUseWriteExternal() { return false; }
    public List<String> getDevImeis() { return null; }
    public boolean appList() { return false; }
    public List<String> getAppList() { return null; }
    public boolean isCanUseAndroidId() { return false; }
    public String getAndroidId() { return null; }
    public boolean isCanUseOaid() { return false; }
    public boolean isCanUseMacAddress() { return false; }
    public Location getLocation() { return null; }
}
