/*
 * Shows an inserted ad on a timer, driven by posts to the given Handler. The constructor registers
 * an event listener and schedules a first attempt after the configured cache timeout in seconds. A
 * value of -1 switches the task off for good. Each attempt asks the card manager for a ready ad.
 * If none is ready, both timers are cancelled and the task waits for an AdLoadEvent with the same
 * ad id, which starts the attempt again. When an ad is shown, its close callback and the event's
 * own callback both schedule the next attempt after getMaxFeedCount seconds, but only while
 * isFullScreen is true. stop() unregisters the listener and removes both posted runnables.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;

import com.bytedance.sdk.dp.proguard.event.AdLoadEvent;
import com.bytedance.sdk.dp.proguard.event.InteractionAdEvent;
import com.bytedance.sdk.dp.utils.LG;

import unnamed.AdContract;
import unnamed.CardCallback2;
import unnamed.CardEventListener2;
import unnamed.DpCardManager;
import unnamed.EventBus;
import unnamed.ShareConfig;
import unnamed.CardEvent;

class InsertTimerTask {
    private final Handler handler;
    private final CardCallback2 adParams;

    /**
     * Becomes false once, when the cache timeout is -1. After that, scheduleLoop and showInsertAd
     * return at once, so nothing is shown again.
     */
    private boolean awakeEnabled = true;
    /**
     * True only after getAd returned null and before the matching AdLoadEvent arrives or a later
     * attempt succeeds. It keeps load events that arrive while no attempt is pending from showing
     * an ad.
     */
    private boolean waitingAdClose = false;
    private boolean canShowResult = true;
    /**
     * Held at zero or above by updateShowCount. A positive count lets an attempt through even when
     * canShowResult is false.
     */
    private int pendingCount;

    InsertTimerTask(Handler handler, CardCallback2 adParams) {
        this.handler = handler;
        this.adParams = adParams;

        // Field initializers run before the constructor body, so the listener and both runnables
        // already exist here.
        EventBus.getInstance().register(interactionListener);
        scheduleAwake();
    }

    private final CardEventListener2 interactionListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent event) {
            if (event instanceof AdLoadEvent) {
                AdLoadEvent loadEvent = (AdLoadEvent) event;
                String adId = loadEvent.getAdId();
                if (adId != null && adParams != null
                        && adId.equals(adParams.getAdId())
                        && waitingAdClose) {
                    // Cleared before showing so that a repeated load event for the same id does
                    // not start a second show. The posted runnables are removed so a pending timer
                    // does not start a duplicate attempt.
                    waitingAdClose = false;
                    handler.removeCallbacks(loopRunnable);
                    handler.removeCallbacks(awakeRunnable);
                    showInsertAd();
                }
            }
        }
    };

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            showInsertAd();
        }
    };

    private final Runnable awakeRunnable = new Runnable() {
        @Override
        public void run() {
            showInsertAd();
        }
    };

    private void scheduleLoop() {
        if (!awakeEnabled) {
            return;
        }

        LG.d("InsertTimerTask", "news interaction loop: " + ShareConfig.getInstance().isFullScreen());
        LG.d("InsertTimerTask", "news interaction loop: " + ShareConfig.getInstance().getMaxFeedCount());

        // Example: getMaxFeedCount of 30 posts the next attempt 30000 ms later, and a negative
        // value is clamped to 0 so it runs at once. Removing before posting keeps at most one loop
        // run queued, even when both the close callback and the event callback call this method.
        if (ShareConfig.getInstance().isFullScreen()) {
            int maxTime = Math.max(ShareConfig.getInstance().getMaxFeedCount(), 0);
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, maxTime * 1000L);
        } else {
            handler.removeCallbacks(loopRunnable);
        }
    }

    private void scheduleAwake() {
        int delay = ShareConfig.getInstance().getCacheTimeout();
        LG.d("InsertTimerTask", "news interaction awake: " + delay);

        // Example: 5 posts the first attempt after 5000 ms. Other negative values post with no
        // wait, because Handler treats a negative delay as zero.
        if (delay == -1) {
            awakeEnabled = false;
        } else {
            handler.removeCallbacks(awakeRunnable);
            handler.postDelayed(awakeRunnable, delay * 1000L);
        }
    }

    private void showInsertAd() {
        if (!awakeEnabled) {
            return;
        }
        // When showing is blocked and no count is pending, the attempt is skipped and only the
        // loop timer is rearmed, so the task retries later.
        if (!canShowResult && pendingCount <= 0) {
            LG.d("InsertTimerTask", "not can show result: " + canShowResult + ", " + pendingCount);
            scheduleLoop();
            return;
        }
        AdContract adResult = DpCardManager.getInstance().getAd(adParams);
        // No ad is ready yet, so both timers stop. The interaction listener then restarts the
        // attempt when the load event for this ad id arrives.
        if (adResult == null) {
            waitingAdClose = true;
            handler.removeCallbacks(loopRunnable);
            handler.removeCallbacks(awakeRunnable);
            DpCardManager.getInstance().canInsert(adParams, 0);
        } else {
            waitingAdClose = false;

            // Only onAdClose has an effect. The other callbacks just log.
            adResult.setAdListener(new AdContract.AdVideoListener() {
                @Override
                public void onAdShow(AdContract ad) {
                    LG.d("InsertTimerTask", "onAdShow");
                }

                @Override
                public void onAdClose(AdContract ad) {
                    LG.d("InsertTimerTask", "onAdClose");
                    scheduleLoop();
                }

                @Override
                public void onVideoComplete(AdContract ad) {
                    LG.d("InsertTimerTask", "onVideoComplete");
                }

                @Override
                public void onAdVideoBarClick(AdContract ad) {
                    LG.d("InsertTimerTask", "onAdVideoBarClick");
                }

                @Override
                public void onSkippedVideo(AdContract ad) {
                    LG.d("InsertTimerTask", "onSkippedVideo");
                }
            });
            // The event carries the ad and this task's extras and ad id. Its callback rearms the
            // loop, like onAdClose.
            InteractionAdEvent talkParams = new InteractionAdEvent();
            talkParams.setExtras(adParams.getExtras());
            talkParams.setAdId(adParams.getAdId());
            talkParams.setAd(adResult);
            talkParams.setCallback(new Runnable() {
                @Override
                public void run() {
                    scheduleLoop();
                }
            });
            talkParams.send();
        }
    }

    public void stop() {
        EventBus.getInstance().unregister(interactionListener);
        handler.removeCallbacks(loopRunnable);
        handler.removeCallbacks(awakeRunnable);
    }

    /**
     * Moves the pending count by one in either direction and never lets it drop below zero, so
     * extra decrements are ignored.
     */
    public void updateShowCount(boolean increment) {
        if (increment) {
            pendingCount++;
        } else {
            pendingCount--;
        }
        if (pendingCount < 0) {
            pendingCount = 0;
        }
    }

    public void setCanShowResult(boolean canShowResult) {
        this.canShowResult = canShowResult;
    }
}
