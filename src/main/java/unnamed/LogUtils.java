package unnamed;

import android.util.Log;

/** Debug log of the video cache. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logInfo(String msg) {
        Log.i("VideoCache", msg);
    }
}
