/*
 * Runs one of two delayed callbacks on the main thread and lets the wait be paused and resumed
 * without losing the time already spent. schedule posts message 20 (for what 1) or 21 (for what 2)
 * and stamps the start uptime. pause pulls the queued message, remembers its kind and subtracts
 * the elapsed time from the remaining delay. resume reposts that kind with what is left.
 * handleMessage forwards the message to the listener.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

class DelayedActionTimer implements Handler.Callback {

    interface TimerListener {
        void onFirstAction();
        void onSecondAction();
    }

    /**
     * Built on the main looper with this class as callback, so every message is handled by
     * handleMessage on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * 0 means nothing is held by pause; pause sets it to 20 or 21, and resume or reset clear it,
     * so isRunning is true only while paused.
     */
    private int pendingWhat              = 0;
    private long startUptime;
    private long remainingMillis;
    private TimerListener listener;

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 20) {
            // Drops any other queued copy of the same kind, so the listener fires once even if
            // schedule ran twice.
            handler.removeMessages(20);
            if (listener != null) {
                listener.onFirstAction();
            }
        } else if (msg.what == 21) {
            handler.removeMessages(21);
            if (listener != null) {
                listener.onSecondAction();
            }
        }
        return true;
    }

    public void reset() {
        pendingWhat = 0;
        startUptime = 0;
        remainingMillis = 0;
        // A null token removes every callback and message this handler has queued.
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isRunning() {
        return pendingWhat != 0;
    }

    public void release() {
        reset();
        listener = null;
    }

    /**
     * Any what other than 1 or 2 only records the listener, start time and delay, and posts
     * nothing.
     */
    public void schedule(TimerListener l, int what, int delay) {
        listener = l;
        startUptime = SystemClock.uptimeMillis();
        remainingMillis = delay;
        if (what == 1) {
            handler.sendEmptyMessageDelayed(20, delay);
        } else if (what == 2) {
            handler.sendEmptyMessageDelayed(21, delay);
        }
    }

    public void resume() {
        startUptime = SystemClock.uptimeMillis();
        // With a delay of 3000 and a pause after 1000 ms, remaining is 2000 and the message is
        // reposted 2000 ms out; a negative remainder is clamped to fire at once.
        long delay = remainingMillis < 0 ? 0 : remainingMillis;
        if (pendingWhat == 21) {
            handler.sendEmptyMessageDelayed(21, delay);
        } else if (pendingWhat == 20) {
            handler.sendEmptyMessageDelayed(20, delay);
        }

        pendingWhat = 0;
    }

    public void pause() {
        // If neither message is queued, for example on a second pause, nothing changes.
        if (handler.hasMessages(20)) {
            handler.removeMessages(20);
            pendingWhat = 20;
            long curUptime  = SystemClock.uptimeMillis();
            long deltaUptime = curUptime - startUptime;
            remainingMillis -= deltaUptime;
        } else if (handler.hasMessages(21)) {
            handler.removeMessages(21);
            pendingWhat = 21;
            long curUptime  = SystemClock.uptimeMillis();
            long deltaUptime = curUptime - startUptime;
            remainingMillis -= deltaUptime;
        }
    }
}
