package com.garrilix.common.service;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import unnamed.SpHelper;

/**
 * The app's live wallpaper: plays the saved wallpaper video (KEY_WALLPAPER_SAVE_PATH, else the one
 * last set, KEY_WALLPAPER_SAVE_PATH_CURRENT) in a loop on the engine's surface, with sound when
 * IS_WALLPAPER_AUDIO is on.
 */
public class LiveWallpaperService extends WallpaperService {

    /** True when the system's current live wallpaper is this service of [packageName]. */
    public static boolean isLiveWallpaperRunning(Context context, String packageName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && packageName.equals(info.getPackageName())
                && LiveWallpaperService.class.getName().equals(info.getServiceName());
    }

    static String videoPath() {
        String path = SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", "");
        return TextUtils.isEmpty(path) ? SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH_CURRENT", "") : path;
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        MediaPlayer player;
        private boolean prepared;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String path = videoPath();
            if (TextUtils.isEmpty(path)) return;
            release();
            player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                float volume = SpHelper.INSTANCE.getBoolean("IS_WALLPAPER_AUDIO", false) ? 1f : 0f;
                player.setVolume(volume, volume);
                player.setOnPreparedListener(mp -> {
                    prepared = true;
                    if (isVisible()) mp.start();
                });
                player.prepareAsync();
            } catch (Exception e) {
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null || !prepared) return;
            if (visible) player.start();
            else player.pause();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            release();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            release();
        }

        private void release() {
            if (player != null) player.release();
            player = null;
            prepared = false;
        }
    }
}
