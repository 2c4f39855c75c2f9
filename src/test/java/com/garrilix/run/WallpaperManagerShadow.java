package com.garrilix.run;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names android.app.wallpaper.WallpaperDescription (API 36),
 * which SDK 35's android-all lacks, so WallpaperManager cannot load under it. This one takes its place
 * (robolectric.properties): no live wallpaper is set, and clearing it does nothing.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }

    @Implementation
    protected void clearWallpaper() {
    }
}
