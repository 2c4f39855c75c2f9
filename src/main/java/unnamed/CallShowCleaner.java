package unnamed;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

/** The video feed's cache: makes the cache store, and on leaving the feed drops unfinished downloads. */
public final class CallShowCleaner {
    private static HttpProxyCacheServer proxy;

    private CallShowCleaner() {
    }

    public static synchronized HttpProxyCacheServer createProxy(Context context) {
        if (proxy == null) proxy = new HttpProxyCacheServer(context.getApplicationContext());
        return proxy;
    }

    public static void clean(Context context) {
        if (context == null) return;
        File[] files = new File(context.getCacheDir(), "video-cache").listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getName().endsWith(".download")) f.delete();
        }
    }
}
