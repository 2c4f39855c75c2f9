package com.garrilix.ad.msdk.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlot;
import com.garrilix.ad.msdk.CountdownTimer;

import unnamed.AdCodeIdUtils;
import unnamed.SplashAdController;
import unnamed.SplashAdListener;

/**
 * The splash screen's ad: shown in the given container with the skip text counting down; when it
 * is over (closed, skipped or failed) the splash is told once through onAdDismiss.
 */
public class SplashAdView implements SplashAdController {
    private final Activity activity;
    private final FrameLayout container;
    private final SplashAdListener listener;
    private final TextView skipView;
    private final CountdownTimer countdown;
    private GMSplashAd splashAd;
    private boolean paused;
    private boolean pendingDismiss;
    private boolean dismissed;

    public SplashAdView(Activity activity, FrameLayout container, SplashAdListener listener, TextView skipView) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.skipView = skipView;
        countdown = new CountdownTimer(skipView, 5);
    }

    @Override
    public void show() {
        splashAd = new GMSplashAd(activity, AdCodeIdUtils.getSplashId());
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                skipView.setVisibility(View.VISIBLE);
                countdown.start();
            }

            @Override
            public void onAdSkip() {
                dismiss();
            }

            @Override
            public void onAdDismiss() {
                dismiss();
            }
        });
        skipView.setOnClickListener(v -> splashAd.skip());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        splashAd.loadAd(new GMAdSlot.Builder().setImageAdSize(width, height).build(), new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                listener.onLoadFinished();
                if (activity.isFinishing()) return;
                container.setVisibility(View.VISIBLE);
                splashAd.showAd(container);
            }

            @Override
            public void onSplashAdLoadFail(AdError error) {
                listener.onLoadFinished();
                dismiss();
            }
        });
    }

    /** While the splash is paused (an ad click left it) the dismissal waits for resume(). */
    private void dismiss() {
        if (dismissed) return;
        if (paused) {
            pendingDismiss = true;
            return;
        }
        dismissed = true;
        countdown.cancel();
        skipView.setVisibility(View.GONE);
        listener.onAdDismiss();
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        if (pendingDismiss) {
            pendingDismiss = false;
            dismiss();
        }
    }

    @Override
    public void stop() {
        if (dismissed && splashAd != null) {
            countdown.cancel();
            splashAd.destroy();
        }
    }
}
