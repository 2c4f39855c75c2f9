package unnamed;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** Status bar set-up of the app's screens through ImmersionBar. */
public class ActivityInitHelper {
    /** A white status bar with dark icons, content below it. */
    public static void init(Activity activity) {
        if (activity == null) return;
        ImmersionBar.with(activity).statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /** Content drawn under a transparent status bar. */
    public static void immersiveStatusBar(Activity activity) {
        if (activity == null) return;
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    /** Dark status bar icons on a light screen. */
    public static void lightStatusBar(Activity activity) {
        if (activity == null) return;
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }
}
