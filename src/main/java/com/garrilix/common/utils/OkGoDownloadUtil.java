package com.garrilix.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a file into dir/fileName on a worker thread; the callback hears onBefore, onProgress,
 * then onResponse or onError on the main thread. A partial file is removed on failure.
 */
public class OkGoDownloadUtil {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void download(String url, String dir, String fileName, HttpManager.FileCallback callback) {
        callback.onBefore();
        new Thread(() -> {
            File file = new File(dir, fileName);
            File part = new File(dir, fileName + ".part");
            try {
                file.getParentFile().mkdirs();
                URLConnection conn = new URL(url).openConnection();
                if (conn instanceof HttpURLConnection && ((HttpURLConnection) conn).getResponseCode() >= 400) {
                    throw new java.io.IOException("HTTP " + ((HttpURLConnection) conn).getResponseCode());
                }
                long total = conn.getContentLengthLong();
                long done = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[16384];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final float progress = total > 0 ? done / (float) total : 0f;
                        main.post(() -> callback.onProgress(progress, total));
                    }
                }
                if (!part.renameTo(file)) throw new java.io.IOException("rename failed");
                main.post(() -> callback.onResponse(file));
            } catch (Exception e) {
                part.delete();
                main.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }, "download").start();
    }
}
