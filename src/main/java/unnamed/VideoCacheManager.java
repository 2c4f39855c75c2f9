/*
 * Caches and preloads videos through a danikula HttpProxyCacheServer, with one PreloadTask per URL
 * in preloadTasks run on a single-thread executor. isCached decides whether preload skips a URL
 * and whether getProxyUrl returns the proxy URL or the original one.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Desc: 视频缓存管理工具，支持预加载及取消
 */
public class VideoCacheManager {

  private static VideoCacheManager instance;
  private ExecutorService executor;
  private com.danikula.videocache.HttpProxyCacheServer proxy;
  private LinkedHashMap<String, PreloadTask> preloadTasks;
  private boolean preloadEnabled;

  private VideoCacheManager(Context context) {
    executor = Executors.newSingleThreadExecutor();
    preloadTasks = new LinkedHashMap<>();
    preloadEnabled = true;
    proxy = CallShowCleaner.createProxy(context);
  }

  public static VideoCacheManager getInstance(Context context) {
    if (instance == null) {
      synchronized (VideoCacheManager.class) {
        if (instance == null) {
          // The application context is kept, not the caller's, so the singleton does not hold on
          // to a shorter-lived context.
          instance = new VideoCacheManager(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  /**
   * A finished cache file counts only at 1024 bytes or more, and a smaller one is deleted. With no
   * finished file, a temp file counts once it reaches 512 * 1024 = 524288 bytes.
   */
  private boolean isCached(String videoUrl) {
    File file = proxy.getCacheFile(videoUrl);
    if (file.exists()) {
      if (file.length() >= 1024) {
        return true;
      } else {
        file.delete();
        return false;
      }
    } else {
      File tmpCacheFile = proxy.getTempCacheFile(videoUrl);
      return tmpCacheFile.exists() && tmpCacheFile.length() >= 512 * 1024;
    }
  }

  public void clearAll() {
    // Removing through the iterator allows removal during the loop without a
    // ConcurrentModificationException.
    Iterator<Map.Entry<String, PreloadTask>> iterator = preloadTasks.entrySet().iterator();
    while (iterator.hasNext()) {
      PreloadTask preloadTask = iterator.next().getValue();
      preloadTask.cancel();
      iterator.remove();
    }
  }

  public void cancel(String videoUrl) {
    PreloadTask preloadTask = preloadTasks.get(videoUrl);
    if (preloadTask != null) {
      preloadTask.cancel();
      preloadTasks.remove(videoUrl);
    }
  }

  public void preload(String videoUrl, int index) {
    if (isCached(videoUrl)) {
      return;
    }
    PreloadTask preloadTask = new PreloadTask();
    preloadTask.url = videoUrl;
    preloadTask.priority = index;
    preloadTask.proxy = proxy;
    LogUtils.logInfo("addPreloadTask: " + index);
    // put replaces any earlier map entry for the same URL; the task only starts when
    // preloadEnabled is true.
    preloadTasks.put(videoUrl, preloadTask);
    if (preloadEnabled) {
      preloadTask.start(executor);
    }
  }

  /**
   * The pending preload for this URL is cancelled but stays in preloadTasks. The proxy URL is
   * returned only when isCached passes, so a part-loaded video under the thresholds plays from its
   * original URL.
   */
  public String getProxyUrl(String videoUrl) {
    PreloadTask preloadTask = preloadTasks.get(videoUrl);
    if (preloadTask != null) {
      preloadTask.cancel();
    }
    return isCached(videoUrl) ? proxy.getProxyUrl(videoUrl) : videoUrl;
  }
}
