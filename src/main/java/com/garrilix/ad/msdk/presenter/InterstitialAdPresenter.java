package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import unnamed.FullScreenAdListener;
import unnamed.InterstitialAdListener;

/**
 * Holds the screens' listeners of the interstitial that InterFullSinglePresenter shows.
 */
public class InterstitialAdPresenter {
    private static final InterstitialAdPresenter INSTANCE = new InterstitialAdPresenter();
    private InterstitialAdListener listener;
    private FullScreenAdListener adListener;

    public static InterstitialAdPresenter getInstance(Activity activity) {
        return INSTANCE;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setAdListener(FullScreenAdListener adListener) {
        this.adListener = adListener;
    }

    void onShow() {
        if (listener != null) listener.onAdShow();
        if (adListener != null) adListener.onAdShow();
    }

    void onClose() {
        if (listener != null) {
            listener.onAdComplete();
            listener.onAdClose();
        }
        if (adListener != null) adListener.onAdClose();
    }

    void onFailed() {
        if (listener != null) listener.onAdClose();
        if (adListener != null) adListener.onAdFailed();
    }
}
