/*
 * Rate-limits repeated actions with a set of process-wide static timestamps, one per gate. Each
 * gate compares wall-clock time since its own last accepted call with a fixed window. On a pass it
 * records the current time and returns true; otherwise it leaves the timestamp unchanged and
 * returns false. The two cache-validity checks work the other way round: they restart their hour
 * only when they report the cache as expired.
 */
package com.garrilix.common.utils;

import android.util.Log;

import unnamed.AppLogger;

public class ClickUtil {

    /**
     * Every timestamp starts at 0, so the first call to each gate passes, because the current time
     * is far past epoch. If the device clock is set back, the difference goes negative and the
     * gates stay closed until the clock passes the stored time again.
     */
    private static long lastClickTime =0;
    private static long lastShowDialogTime =0;
    private static long lastShowDialogTime1 =0;
    private static long lastShowDialogTime2 =0;
    private static long lastActivationRewardVideoTime =0;
    private static long lastActivationFullVideoTime =0;
    private static long lastActionTime =0;
    private static long lastAgreementDialogTime =0;
    private static long lastReAgreementDialogTime =0;
    private static long lastRewardVideoCacheTime =0;
    private static long lastFullScreenVideoCacheTime =0;
    private static long lastRewardAdClickTime =0;
    private static long lastRewardAdClickCheckTime =0;
    private static long lastPageChangeTime =0;
    public static boolean enableClick() {
        long currentTime = System.currentTimeMillis();
        AppLogger.d("ClickUtil", "enableClick  currentTime - showDialogTime   ==  " +(currentTime - lastClickTime));
        // Rejected calls do not move the timestamp, so the window counts from the last accepted
        // call. Example: calls at 1,000 and 1,600 ms differ by 600, which is not over 700, so the
        // second is refused. A third call at 1,750 differs by 750 and passes.
        if (currentTime - lastClickTime > 700L) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The draw feed reports a page reached at most once a second, so fast swiping is not counted
     * page by page.
     */
    public static boolean enablePageChange() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastPageChangeTime > 1000L) {
            lastPageChangeTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * The timestamp moves only when the cache is reported invalid (the caller loads it again), so
     * this reports whether that load was under an hour ago. The very first call returns false
     * unless the clock is within an hour of epoch.
     */
    public static boolean isTTRewardVideoCacheValid() {
        long currentTime = System.currentTimeMillis();
        AppLogger.d("RewardVideoPresenter", "isTTRewardVideo cache Valid time = " + (currentTime - lastRewardVideoCacheTime));
        // The window is 3,600,000 ms, which fits in an int. The test is strict, so at exactly one
        // hour the cache is reported invalid. A negative difference after a clock change counts as
        // valid.
        if (currentTime - lastRewardVideoCacheTime < 60 * 60 * 1000) {
            AppLogger.d("RewardVideoPresenter", "isTTRewardVideo cache Valid = true");
            return true;
        } else {
            lastRewardVideoCacheTime = currentTime;
            AppLogger.d("RewardVideoPresenter", "isTTRewardVideo cache Valid = false");
            return false;
        }
    }

    public static boolean canClickRewardAd() {
        long currentTime = System.currentTimeMillis();
        AppLogger.d("ClickUtil", "clickRewardAdTime  currentTime - clickRewardAdTime   ==  " +(currentTime - lastRewardAdClickTime));
        // At most one accepted reward-ad click per 60,000 ms.
        if (currentTime - lastRewardAdClickTime > 60 * 1000) {
            lastRewardAdClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    public static boolean canClickRewardAdAgain() {
        long currentTime = System.currentTimeMillis();
        AppLogger.d("ClickUtil", "clickRewardAdTime  currentTime - clickRewardAdTime   ==  " +(currentTime - lastRewardAdClickTime));
        // The gate uses lastRewardAdClickCheckTime, so it opens and closes independently of
        // canClickRewardAd's window.
        if (currentTime - lastRewardAdClickCheckTime > 60 * 1000) {
            lastRewardAdClickCheckTime = currentTime;
            return true;
        } else {
            return false;
        }
    }


    /**
     * Each dialog gate (this one, enableShowDialog1, enableShowDialog2 and the two agreement
     * gates) has its own timestamp. Throttling one dialog therefore never blocks another.
     */
    public static boolean enableShowDialog() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog  currentTime - showDialogTime   nn ==" +(currentTime - lastShowDialogTime));
        if (currentTime - lastShowDialogTime > 1000L) {
            lastShowDialogTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /** The agreement prompt shows again at most once a second. */
    public static boolean canShowAgreementDialog() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastAgreementDialogTime > 1000L) {
            lastAgreementDialogTime = currentTime;
            return true;
        }
        return false;
    }

    public static boolean canShowReAgreementDialog() {
        long currentTime = System.currentTimeMillis();
        // Same one-second rule as canShowAgreementDialog, but on a separate timestamp, so the two
        // prompts do not throttle each other.
        if (currentTime - lastReAgreementDialogTime > 1000L) {
            lastReAgreementDialogTime = currentTime;
            return true;
        }
        return false;
    }

    public static boolean enableShowDialog1() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog1  currentTime - showDialogTime1   nn ==" +(currentTime - lastShowDialogTime1));
        if (currentTime - lastShowDialogTime1 > 1000L) {
            lastShowDialogTime1 = currentTime;
            return true;
        } else {
            return false;
        }
    }

    public static boolean enableShowDialog2() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog2  currentTime - showDialogTime2   nn ==" +(currentTime - lastShowDialogTime2));
        if (currentTime - lastShowDialogTime2 > 1000L) {
            lastShowDialogTime2 = currentTime;
            return true;
        } else {
            return false;
        }
    }

    public static boolean enableActivationRewardVideo() {
        long currentTime = System.currentTimeMillis();
        AppLogger.d("ClickUtil", "activationRewardVideo  currentTime - showDialogTime==" +(currentTime - lastActivationRewardVideoTime));
        // A 5-second window. The reward-video and full-video activations keep separate timestamps.
        if (currentTime - lastActivationRewardVideoTime > 5000L) {
            lastActivationRewardVideoTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    public static boolean enableActivationFullVideo() {
        long currentTime = System.currentTimeMillis();
        AppLogger.d("ClickUtil", "activationFullVideo  currentTime - showDialogTime==" +(currentTime - lastActivationFullVideoTime));
        if (currentTime - lastActivationFullVideoTime > 5000L) {
            lastActivationFullVideoTime = currentTime;
            return true;
        } else {
            return false;
        }
    }
    public static boolean enableAction2500() {
        long currentTime = System.currentTimeMillis();
        // lastActionTime is read and written only here, giving a 2.5-second gate.
        if (currentTime - lastActionTime > 2500L) {
            lastActionTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * This follows the same rule as isTTRewardVideoCacheValid: only an invalid answer resets the
     * timestamp, so the time since that reload is measured.
     */
    public static boolean isTTFullScreenVideoCacheValid() {
        long currentTime = System.currentTimeMillis();
        AppLogger.d("FullScreenVideoPresenter", "isTTFullScreeVideo cache Valid time = " + (currentTime - lastFullScreenVideoCacheTime));
        // Same strict one-hour bound of 3,600,000 ms as the reward-video check, on its own
        // timestamp.
        if (currentTime - lastFullScreenVideoCacheTime < 60 * 60 * 1000) {
            AppLogger.d("FullScreenVideoPresenter", "isTTFullScreeVideo cache Valid = true");
            return true;
        } else {
            lastFullScreenVideoCacheTime = currentTime;
            AppLogger.d("FullScreenVideoPresenter", "isTTFullScreeVideo cache Valid = false");
            return false;
        }
    }

}
