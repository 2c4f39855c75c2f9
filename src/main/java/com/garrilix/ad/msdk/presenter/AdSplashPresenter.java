package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlot;
import com.garrilix.common.event.FullScreenAdEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdCodeIdUtils;

/**
 * The full-screen video shown before an action; when it has closed (or failed to load) a
 * FullScreenAdEvent of that action is posted so the action goes on.
 */
public class AdSplashPresenter {
    private static final AdSplashPresenter INSTANCE = new AdSplashPresenter();

    public static AdSplashPresenter getInstance(Activity activity) {
        return INSTANCE;
    }

    public void showAd(Activity activity, int action) {
        GMInterstitialFullAd ad = new GMInterstitialFullAd(activity, AdCodeIdUtils.getFullScreenAdId());
        ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
            }

            @Override
            public void onInterstitialFullClosed() {
                EventBus.getDefault().post(new FullScreenAdEvent(action));
            }
        });
        ad.loadAd(new GMAdSlot.Builder().build(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                if (!activity.isFinishing()) ad.showAd(activity);
            }

            @Override
            public void onInterstitialFullLoadFail(AdError error) {
                EventBus.getDefault().post(new FullScreenAdEvent(action));
            }
        });
    }

    public void show(Activity activity, int slot) {
        showAd(activity, slot);
    }

    public void showSplash(Activity activity, int slot) {
        showAd(activity, slot);
    }
}
