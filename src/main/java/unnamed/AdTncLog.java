/*
 * Debug-only logging helpers that join a tag, a function name and up to four values into one
 * error-level line under a fixed log tag. Each shorter overload fills the missing values with
 * empty strings and forwards to the next longer one, so every call ends in the four-value method.
 */
package unnamed;

import android.util.Log;

public class AdTncLog {
    public static void log(String tag, String function, Object txJson) {

        log(tag, function, txJson, "");
    }

    public static void log(String tag, String function, Object param1, Object param2) {

        log(tag, function, param1, param2, "");
    }

    public static void log(String tag, String function, Object param1, Object param2, Object param3) {

        log(tag, function, param1, param2, param3, "");
    }

    public static void log(String tag, String function, Object param1, Object param2, Object param3, Object param4) {
        // Nothing is written, and the message string is not even built, unless
        // TncConfig.debugEnabled is set.
        if (TncConfig.debugEnabled) {
            Log.e("AD_TNC_", tag + "# " + function + "(), " + param1 + " " + param2 + " " + param3 + " " + param4);

        }
    }

    /**
     * Passing the throwable to Log.e also prints its stack trace; this is gated by the same debug
     * flag.
     */
    public static void logException(String tag, String function, Object param1, Throwable e) {
        if (TncConfig.debugEnabled) {
            Log.e("AD_TNC_", tag + " " + function + " " + param1, e);
        }
    }

}
