/*
 * Routes log messages: init records whether the app is debuggable and stores an ILogger, and log
 * hands each message to that logger when one is set. Without a logger, the message goes to Logcat
 * under the tag "AppLog" only when debug is true, and is dropped otherwise. Calls made before init
 * see a null logger and debug false, so they are dropped.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.apm.applog.ILogger;

public class AppLog2 {
    public static int version;

    static {
        // String.valueOf(859) starts with '8', which compares at or above '4', so this branch sets
        // version to 10000458.
        if (String.valueOf(859).charAt(0) >= '4') {
            version = 10000458;
        } else {
            version = 859;
        }
    }

    public static ILogger logger = null;
    public static boolean debug = false;

    public static void logMessage(String message) {
        log(message, null);
    }

    public static void init(final Context context, @NonNull final ILogger logger) {
        try {
            int flag = context.getApplicationInfo().flags;
            debug = (flag & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            // default to be debug
            debug = true;
        }

        AppLog2.logger = logger;
    }

    public static void logException(Throwable e) {
        // The fixed text carries no detail; the exception passed along is what identifies the
        // failure.
        log("U SHALL NOT PASS!", e);
    }

    public static void log(final String message, final Throwable e) {
        if (logger != null) {
            logger.log(message, e);
        } else if (debug) {
            Log.d("AppLog", message, e);
        }
    }
}
