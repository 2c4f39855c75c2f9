package com.garrilix.common.service;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.service.wallpaper.WallpaperService;

/** The app's live wallpaper. */
public class LiveWallpaperService extends WallpaperService {

    /** True when the system's current live wallpaper is this service of [packageName]. */
    public static boolean isLiveWallpaperRunning(Context context, String packageName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && packageName.equals(info.getPackageName())
                && LiveWallpaperService.class.getName().equals(info.getServiceName());
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
