package unnamed;

import android.content.Context;

/** Event statistics: the app reports named events; here they go to the log. */
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String eventId) {
        AppLogger.i("Analytics", eventId);
    }

    public void onEventValue(Context context, String eventId, String value) {
        AppLogger.i("Analytics", eventId + " " + value);
    }

    public void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public void sendEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public void track(String key, String eventId) {
        AppLogger.i("Analytics", key + " " + eventId);
    }
}
