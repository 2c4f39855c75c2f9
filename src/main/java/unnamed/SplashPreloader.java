package unnamed;

import android.text.TextUtils;

import com.garrilix.common.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Fetches the config's splash picture (KEY_SPLASH_URL) into the cache ahead of the next start. */
public class SplashPreloader {

    private static final SplashPreloader INSTANCE = new SplashPreloader();

    public static SplashPreloader getInstance() {
        return INSTANCE;
    }

    public void preload() {
        String url = SpHelper.INSTANCE.getString("KEY_SPLASH_URL", "");
        if (TextUtils.isEmpty(url)) return;
        File target = new File(App.instance.getCacheDir(), "splash_" + url.hashCode());
        if (target.exists()) return;
        DelayUtils.execute(new DelayTask() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (Exception e) {
                    target.delete();
                    AppLogger.d("SplashPreloader", "preload failed " + e.getMessage());
                }
            }
        });
    }
}
