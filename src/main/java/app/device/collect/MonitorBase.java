/*
 * Abstract base for monitors that take configuration and event reports as task actions, plus a
 * static slot holding the monitor in use. dispatch routes action 131073 to configure and 131074 to
 * reportEvent. EventTimer measures the time between start and a finish call and sends it through
 * the current instance's reportApiError or reportSla.
 */
package app.device.collect;

import org.json.JSONObject;

public abstract class MonitorBase extends TaskBase.Handler {
    /**
     * Both accessors lock on the class; while no monitor has been set, EventTimer's finish methods
     * return without reporting.
     */
    private static MonitorBase instance = null;

    public static synchronized MonitorBase getInstance() {
        return instance;
    }

    public static synchronized void setInstance(MonitorBase base) {
        instance = base;
    }

    @Override
    public Object dispatch(int actionCode, int status,
                           long objBig, String str, Object objArr) throws Throwable {
        if (actionCode == 131073) {  // configure the monitor from the JSON in str
            // The Bridge.call string is returned only when configure succeeds; a null str or a
            // failed configuration yields null.
            if (str != null && configure(str)) {
                return (String) Bridge.call(16777217, 0, 0L, "", new byte[]{14, 79});
            }
            return null;
        }

        if (actionCode == 131074) { // report an event named str; objArr holds metric, category and extra JSON strings
            String[] theseextras = (String[]) objArr;
            // The three strings are parsed in the order metric, category, extra; a malformed one
            // throws JSONException out of dispatch.
            if (str != null && theseextras != null && theseextras.length != 0) {
                JSONObject metrics = new JSONObject(theseextras[0]);
                JSONObject categories = new JSONObject(theseextras[1]);
                JSONObject extras = new JSONObject(theseextras[2]);
                reportEvent(str, metrics, categories, extras);
            }
            return null;
        }
        return null;
    }

    public abstract boolean configure(String str);

    public abstract void reportApiError(long objBig, long objBig2, String string, String string2, String string3, int n, JSONObject jSONObject);

    public abstract void reportEvent(String string, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3);

    public abstract void reportSla(long objBig, long objBig2, String string, String string2, String string3, int n, JSONObject jSONObject);


    /**
     * start must run before finish or finishSla, otherwise startTime is 0 and the reported
     * duration equals the current time in milliseconds. start clears eventName and nothing here
     * sets it, so reports carry null for the name.
     */
    public static class EventTimer {
        private long duration;
        private String eventCode;
        private String eventName;
        private long startTime;

        public void start(String eventCode) {
            this.eventCode = eventCode;
            this.eventName = null;
            this.startTime = System.currentTimeMillis();
        }

        public void finish(String infoJson, int resultCode) {
            MonitorBase bs = MonitorBase.getInstance();
            if (bs == null) {
                return;
            }
            this.duration = System.currentTimeMillis() - this.startTime;
            bs.reportApiError(this.duration, this.startTime, this.eventCode, this.eventName, infoJson, resultCode, null);

        }

        public void finishSla(String infoJson, int resultCode) {
            MonitorBase bs = MonitorBase.getInstance();
            if (bs == null) {
                return;
            }
            this.duration = System.currentTimeMillis() - this.startTime;
            bs.reportSla(this.duration, this.startTime, this.eventCode, this.eventName, infoJson, resultCode, null);
        }
    }
}
