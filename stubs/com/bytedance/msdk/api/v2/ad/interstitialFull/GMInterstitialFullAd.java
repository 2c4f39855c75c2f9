// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlot;

/** An interstitial or full-screen video: a full-screen placeholder that closes itself. */
public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlot slot, GMInterstitialFullAdLoadCallback callback) {
        StandInAd.answer(() -> {
            if (TextUtils.isEmpty(adUnitId)) callback.onInterstitialFullLoadFail(new AdError(-1, "no ad unit"));
            else callback.onInterstitialFullAdLoad();
        });
    }

    public void showAd(Activity activity) {
        StandInAd.overlay(activity, "AD", Color.rgb(0x6a, 0x1b, 0x9a), () -> {
            if (listener != null) listener.onInterstitialFullShow();
        }, () -> {
            if (listener != null) listener.onInterstitialFullClosed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
