// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: the members the
// app calls. No local proxy runs: a video is cached as a whole file under the cache folder, and its
// "proxy URL" is that file once complete, else the original URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HttpProxyCacheServer {
    private final File root;

    public HttpProxyCacheServer(Context context) {
        root = new File(context.getCacheDir(), "video-cache");
        root.mkdirs();
    }

    private static String name(String url) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    public File getCacheFile(String url) {
        return new File(root, name(url));
    }

    public File getTempCacheFile(String url) {
        return new File(root, name(url) + ".download");
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public String getProxyUrl(String url) {
        File f = getCacheFile(url);
        return f.exists() ? Uri.fromFile(f).toString() : url;
    }

    public void shutdown() {
    }
}
