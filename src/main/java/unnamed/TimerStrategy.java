/*
 * Calls triggerStrategy in two cases. It passes true each time the app returns to the foreground
 * after all its activities stopped. It passes false when a main-thread timer finds three hours
 * have passed since this object was created. The constructor records the start time, registers
 * activity callbacks and arms the timer; each re-arm first cancels any pending message, so at most
 * one is queued.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class TimerStrategy extends BaseStrategy {
    private static final String TAG = "TimerStrategy";

    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdTncLog.log(TAG, "timerHandler", "strategy trigger timer false");
            // Message contents are not read; any message runs the timeout check.
            checkTimeout();
        }
    };

    private int activityCount = 0;
    private boolean resumePending = false;
    /**
     * Set only in the constructor, so once three hours have passed every later timer message
     * passes the check.
     */
    private long launchTime;

    public TimerStrategy(ITNCDepend tNCDepend) {
        super(tNCDepend);
        this.launchTime = System.currentTimeMillis();
        registerLifecycleCallbacks();
        scheduleTimer();
    }

    private void onAppReenter() {
        AdTncLog.log(TAG, "appReenter", "strategy trigger focus true");
        cancelTimer();
        triggerStrategy(true);
        scheduleTimer();
    }

    private void scheduleTimer() {
        cancelTimer();
        // slightly more than three hours, so the timeout check passes when the message arrives
        timerHandler.sendEmptyMessageDelayed(1, 10801000);
    }

    private void checkTimeout() {
        // three hours since this strategy was created
        boolean timeout = (System.currentTimeMillis() - launchTime) >= 10800000;
        // If the check fails, nothing is rescheduled and the timer stays off until the next
        // foreground return.
        if (timeout) {
            triggerStrategy(false);
            scheduleTimer();
        }
    }

    private void cancelTimer() {
        timerHandler.removeCallbacksAndMessages(null);
    }

    private void registerLifecycleCallbacks() {
        // Requires tncDepend to supply a context whose application context is an Application.
        Application app = (Application) tncDepend.getContext().getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                if (resumePending) {
                    onAppReenter();
                    resumePending = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // For example, two activities started and then both stopped bring the count to 0
                // and set the flag, so the next start counts as a re-entry.
                resumePending = activityCount == 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
