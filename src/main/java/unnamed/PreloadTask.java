package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Downloads one video into the cache ahead of playing; cancelled when the video is about to play. */
public class PreloadTask implements Runnable {
    public String url;
    public int priority;
    public com.danikula.videocache.HttpProxyCacheServer proxy;
    private volatile boolean cancelled;
    private Future<?> future;

    public void start(ExecutorService executor) {
        future = executor.submit(this);
    }

    public void cancel() {
        cancelled = true;
        if (future != null) future.cancel(false);
    }

    @Override
    public void run() {
        if (cancelled || proxy.isCached(url)) return;
        File tmp = proxy.getTempCacheFile(url);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            if (!cancelled) tmp.renameTo(proxy.getCacheFile(url));
        } catch (Exception e) {
            LogUtils.logInfo("preload failed: " + url);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
