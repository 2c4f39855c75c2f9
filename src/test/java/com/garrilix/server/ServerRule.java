package com.garrilix.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Starts the server replacement for a test and points the client at it. */
public class ServerRule extends ExternalResource {
    public CallShowServer server;

    @Override
    protected void before() throws Throwable {
        server = CallShowServer.start(new File(CallShowServer.DEFAULT_CATALOGUE));
        // its media play in Robolectric's media player as a 3 s clip, whatever URL or cache file they come by
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // screens of earlier tests are never destroyed: a fresh default EventBus keeps them from hearing this test's events
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // the click throttles (wall clock) of the test before would hold this one's first taps
        for (java.lang.reflect.Field f : com.garrilix.common.utils.ClickUtil.class.getDeclaredFields()) {
            if (f.getType() == long.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.setLong(null, 0L);
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("callshow.server");
    }

    /** Runs the main looper until the condition holds (the answer has come back), 5 s at most. */
    /** The app's config request, as the splash makes it: without a stored user id the server signs up a new user. */
    public void requestConfig() throws InterruptedException {
        boolean[] loaded = {false};
        new unnamed.AppConfigLoader(new unnamed.AgreementCallback() {
            @Override public void onConfigFailed(String s) { }
            @Override public void onConfigLoaded(int code, String s) { loaded[0] = true; }
        }).requestConfig();
        await(() -> loaded[0]);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
