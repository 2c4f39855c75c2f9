package com.garrilix.run;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.service.wallpaper.WallpaperService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names android.app.wallpaper.WallpaperDescription (API 36),
 * which SDK 35's android-all lacks, so WallpaperManager cannot load under it. This one takes its place
 * (robolectric.properties): no live wallpaper is set until a test applies the app's own, as the system's
 * picker would; clearing it does nothing.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    private static WallpaperInfo live;
    /** The application the wallpaper was applied in: each test runs in a new one. */
    private static Context liveIn;

    /** The user applies the app's live wallpaper in the system's picker. */
    public static void applyAppsLiveWallpaper(Context context) throws Exception {
        Intent service = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        liveIn = context.getApplicationContext();
        live = new WallpaperInfo(context, context.getPackageManager().resolveService(service, PackageManager.GET_META_DATA));
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return liveIn == RuntimeEnvironment.getApplication() ? live : null;
    }

    @Implementation
    protected void clearWallpaper() {
    }
}
