/*
 * Sends debug logs to an installable LogSink, or to Android's Log.d when no sink has been set.
 */
package com.ss.texturerender;

import android.util.Log;

public class Logger {
    private static LogSink logger;

    public Logger() {
    }

    public synchronized static void setLogger(LogSink logger) {
        Logger.logger = logger;
    }

    public static int logDebug(String info, String msg) {
        // The field is read once, so a concurrent setLogger cannot null it between the check and
        // the call.
        LogSink sink = logger;
        return sink == null ? Log.d(info, msg) : sink.log(info, msg);
    }

    public interface LogSink {
        int log(String tag, String msg);
    }
}
