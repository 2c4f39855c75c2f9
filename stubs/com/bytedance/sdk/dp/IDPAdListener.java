// Stand-in for the DP content SDK (com.bytedance.sdk.dp), which no registry serves: the public members the app calls.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdRequest(Map<String, Object> data) {}
    public void onDPAdRequestSuccess(Map<String, Object> data) {}
    public void onDPAdRequestFail(int code, String msg, Map<String, Object> data) {}
    public void onDPAdShow(Map<String, Object> data) {}
    public void onDPAdFillFail(Map<String, Object> data) {}
    public void onDPAdPlayStart(Map<String, Object> data) {}
    public void onDPAdPlayPause(Map<String, Object> data) {}
    public void onDPAdPlayContinue(Map<String, Object> data) {}
    public void onDPAdPlayComplete(Map<String, Object> data) {}
    public void onDPAdClicked(Map<String, Object> data) {}
}
