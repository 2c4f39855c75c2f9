package com.garrilix.ad.msdk.presenter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.SplashAdController;
import unnamed.SplashAdListener;

public class SplashAdView implements SplashAdController {
    private final SplashAdListener listener;

    public SplashAdView(Activity activity, FrameLayout container, SplashAdListener listener, TextView skipView) {
        this.listener = listener;
    }

    @Override
    public void show() {
        listener.onLoadFinished();
        listener.onAdDismiss();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }
}
