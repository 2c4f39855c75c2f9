package com.garrilix.common.utils;

/**
 * Throttle gates against repeated taps, each with its own timestamp: a gate passes when its last
 * pass is older than its interval, and a pass moves the timestamp.
 */
public class ClickUtils {

    private static long lastClick;
    private static long lastSetRing;
    private static long lastSuccessDialog;
    private static long lastOpenPermission;

    private static boolean pass(long last, long interval) {
        return System.currentTimeMillis() - last > interval;
    }

    /** True while taps come faster than 500 ms apart; a slower tap is let through and recorded. */
    public static boolean isFastClick() {
        if (!pass(lastClick, 500)) return true;
        lastClick = System.currentTimeMillis();
        return false;
    }

    public static boolean canClick() {
        return !isFastClick();
    }

    public static boolean isClickAllowed() {
        return !isFastClick();
    }

    public static boolean canSetRing() {
        if (!pass(lastSetRing, 1000)) return false;
        lastSetRing = System.currentTimeMillis();
        return true;
    }

    public static boolean shouldShowSuccessDialog() {
        if (!pass(lastSuccessDialog, 1000)) return false;
        lastSuccessDialog = System.currentTimeMillis();
        return true;
    }

    public static boolean shouldShowOpenPermission() {
        if (!pass(lastOpenPermission, 1000)) return false;
        lastOpenPermission = System.currentTimeMillis();
        return true;
    }
}
