/*
 * Process-wide logger reached through a lazily created singleton. init stores a sink, a listener,
 * extras and two flags. log hands each record to dispatch, which sends fields to the sink, and
 * then reports the record's key and string form to the listener. Before init, both sink and
 * listener are null, so log does nothing for a non-null record. The flags and extras are only
 * stored and returned by getters.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.api.LogListener;
import com.kwai.adclient.kscommerciallogger.api.LogSink;
import com.kwai.adclient.kscommerciallogger.model.LogRecord;

import org.json.JSONObject;

public final class CommercialLogger {
    public static CommercialLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    private LogSink sink;

    private LogListener listener;

    private boolean isDebug = false;

    private boolean enabled = false;

    private JSONObject extras;

    /**
     * Does nothing until init has set a sink. Only the record's tag and its type value reach
     * logInfo, and a null type is sent as the empty string.
     */
    private void dispatch(@NonNull LogRecord rl) {
        if (this.sink != null) {
            String trace = rl.getTag();
            String count = rl.getType() == null ? "" : rl.getType().value;
            String scheme = rl.getSubType() == null ? "" : rl.getSubType().value;
            String m = rl.getCategory() == null ? "" : rl.getCategory().getValue();
            int st = rl.getStatus();
            String ti = LogFormatter.format(rl.getMessage());
            String p = LogFormatter.format(rl.getExtraData());
            sink.logInfo(trace, count);
        }
    }

    public final JSONObject getExtras() {
        return extras;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * The extras argument is kept and returned by getExtras.
     */
    public final void init(@NonNull LogSink logSink,
                           @NonNull LogListener logListener, @Nullable JSONObject extras,
                           boolean isDebug, boolean enabled) {
        this.sink = logSink;
        this.listener = logListener;
        this.extras = extras;
        this.isDebug = isDebug;
        this.enabled = enabled;
    }

    public final boolean isDebug() {
        return isDebug;
    }

    private CommercialLogger() {
    }


    /**
     * A null record goes to the sink's error output instead of being dispatched, so this path
     * needs init to have run first. The listener field is read once into a local before the null
     * check and the call.
     */
    public final void log(LogRecord rl) {
        if (rl == null) {
            this.sink.logError("KSCommercialLogger", "rl rtLog is null please check it");
            return;
        }

        dispatch(rl);
        LogListener listener = this.listener;
        if (listener != null) {
            listener.report(rl.getKey(), rl.toString());
        }
    }

    /**
     * Creates the instance on the first getInstance call and returns that same object afterwards.
     */
    static final class InstanceHolder {

        private static CommercialLogger instance;

        public static CommercialLogger getInstance() {

            if (instance == null) {
                instance = new CommercialLogger();
            }
            return instance;
        }
    }
}
