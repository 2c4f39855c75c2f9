package com.garrilix.ad.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Counts the splash ad's skip text down once a second ("跳过 5" ... "跳过 1").
 */
public class CountdownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView view;
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            view.setText("跳过 " + seconds);
            if (--seconds > 0) handler.postDelayed(this, 1000);
        }
    };

    public CountdownTimer(TextView view, int seconds) {
        this.view = view;
        this.seconds = seconds;
    }

    /** The ad module's context (the application). */
    public static Context getContext() {
        return AdSdkConfig.getInstance().getContext();
    }

    public void start() {
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
