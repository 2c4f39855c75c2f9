package com.garrilix.show.video.util

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.garrilix.common.service.LiveWallpaperService

/**
 * Opens the system live-wallpaper picker on the app's LiveWallpaperService, which plays the video
 * saved under KEY_WALLPAPER_SAVE_PATH; the launcher's result tells whether the user applied it.
 */
object WallpaperSetter {
    @JvmStatic
    fun setLiveWallpaper(context: Context, filePath: String, launcher: ActivityResultLauncher<Intent>?) {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(context, LiveWallpaperService::class.java))
        launcher?.launch(intent)
    }
}
