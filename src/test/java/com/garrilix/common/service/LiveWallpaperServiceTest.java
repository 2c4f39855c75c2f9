package com.garrilix.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    @Test
    public void engineLoopsTheSavedWallpaperVideo_withSoundBySetting() {
        String path = "/sdcard/wallpaper/sea.mp4";
        SpHelper.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH", "");
        SpHelper.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH_CURRENT", path);
        SpHelper.INSTANCE.putBoolean("IS_WALLPAPER_AUDIO", false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));

        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.VideoEngine engine = (LiveWallpaperService.VideoEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();
        engine.onVisibilityChanged(true);

        ShadowMediaPlayer player = shadowOf(engine.player);
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertTrue(engine.player.isPlaying());
        assertTrue(engine.player.isLooping());
        assertEquals(0f, player.getLeftVolume(), 0f);

        engine.onVisibilityChanged(false);
        assertFalse(engine.player.isPlaying());
    }
}
