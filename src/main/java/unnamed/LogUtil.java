package unnamed;

import android.util.Log;

/** Log helpers. */
public class LogUtil {
    public static void logError(Throwable e) {
        Log.e("LogUtil", String.valueOf(e), e);
    }
}
