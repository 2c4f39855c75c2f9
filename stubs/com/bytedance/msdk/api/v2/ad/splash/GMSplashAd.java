// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlot;

/** A splash ad: shown in the app's container for 5 s, then dismissed (or skipped by the app). */
public class GMSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;
    private ViewGroup container;
    private final Runnable dismiss = () -> finish(false);

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlot slot, GMSplashAdLoadCallback callback) {
        StandInAd.answer(() -> {
            if (TextUtils.isEmpty(adUnitId)) callback.onSplashAdLoadFail(new AdError(-1, "no ad unit"));
            else callback.onSplashAdLoadSuccess();
        });
    }

    public void showAd(ViewGroup container) {
        this.container = container;
        container.removeAllViews();
        container.addView(StandInAd.view(activity, "AD", Color.rgb(0x45, 0x5a, 0x64)), new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) listener.onAdShow();
        StandInAd.MAIN.postDelayed(dismiss, 5000);
    }

    /** The app's skip button: the ad ends now, reported as skipped. */
    public void skip() {
        finish(true);
    }

    private void finish(boolean skipped) {
        if (container == null) return;
        StandInAd.MAIN.removeCallbacks(dismiss);
        container.removeAllViews();
        container = null;
        if (listener == null) return;
        if (skipped) listener.onAdSkip();
        else listener.onAdDismiss();
    }

    public void destroy() {
        StandInAd.MAIN.removeCallbacks(dismiss);
        container = null;
        listener = null;
    }
}
