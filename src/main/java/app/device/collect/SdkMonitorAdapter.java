/*
 * Monitor backed by SDKMonitor. configure parses a JSON config and reads an app id, a common
 * parameter and two URL lists from it. It registers the URLs and initialises the monitor with the
 * remaining config and a callback that supplies common parameters, then keeps the monitor for that
 * app id. Until configure succeeds, the monitor field is null and the three report methods do
 * nothing.
 */
package app.device.collect;

import android.content.Context;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkMonitorAdapter extends MonitorBase {
    /**
     * Set only at the end of a successful configure; while it is null, reports are dropped.
     */
    private SDKMonitor monitor;


    @Override
    public void reportApiError(long l, long l2, String s, String s2, String s3, int i, JSONObject jsonobject) {
        if (monitor == null) {
            return;
        } else {
            monitor.monitorApiError(l, l2, s, s2, s3, i, null);
            return;
        }
    }

    @Override
    public void reportEvent(String s, JSONObject metric, JSONObject category, JSONObject extra) {
        if (monitor == null) {
            return;
        }
        // An event is sent only if metric or category has at least one key; a non-empty extra on
        // its own is not enough.
        if (metric.length() > 0 || category.length() > 0) {
            monitor.monitorEvent(s, metric, category, extra);
        }
    }

    @Override
    public boolean configure(String s) {
        Context context = AppContext.getInstance().getContext();
        String paramValue = null;
        JSONObject config;
        try {
            // Unparseable input leaves config null, and configure returns false before touching
            // the monitor.
            config = new JSONObject(s);
        } catch (JSONException jsonexception) {
            String ignored = (String) Bridge.call(16777217, 0, 0L, "", new byte[]{});
            config = null;
        }
        if (config == null) {
            return false;
        }
        String appId = null;

        try {
            // A missing key or a value of the wrong type throws JSONException, which returns false
            // before initialisation. The URL lists are registered only when both contain at least
            // one entry.
            appId = config.getString((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
            paramValue = config.getString((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
            ArrayList<String> configUrls = new ArrayList<>();
            ArrayList<String> reportUrls = new ArrayList<>();
            JSONArray configUrlsArray = config.getJSONArray((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
            JSONArray reportUrlsArray = config.getJSONArray((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
            for (int i = 0; i < configUrlsArray.length(); i++) {
                configUrls.add(configUrlsArray.getString(i));
            }
            for (int i = 0; i < reportUrlsArray.length(); i++) {
                reportUrls.add(reportUrlsArray.getString(i));
            }
            if (configUrls.size() > 0 && reportUrls.size() > 0) {
                SDKMonitorUtils.setConfigUrl(appId, configUrls);
                SDKMonitorUtils.setDefaultReportUrl(appId, reportUrls);
            } else {
                return false;
            }
        } catch (JSONException jsonexception2) {
            String ignored = (String) Bridge.call(16777217, 0, 0L, "", new byte[]{});
            return false;
        }

        // Two keys are removed so that initMonitor gets only the remaining settings; extras refers
        // to this same object, so getCommonParams reads it after the removal.
        config.remove((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
        config.remove((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
        final JSONObject extras = config;
        final String commonValue = paramValue;
        SDKMonitorUtils.initMonitor(context, appId, config, new SDKMonitor.IGetExtendParams() {
            public String getSessionId() {
                return null;
            }

            // The monitor calls this whenever it needs common parameters. A boolean from the
            // config picks one of two values for the first entry, which is left out if that key is
            // missing. The second entry always holds the parameter read during configure.
            public Map<String, String> getCommonParams() {
                HashMap<String, String> extraMap = new HashMap<>();
                try {
                    extraMap.put((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}),
                            (String) (extras.getBoolean((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}))
                                    ? Bridge.call(16777217, 0, 0L, "", new byte[]{})
                                    : Bridge.call(16777217, 0, 0L, "", new byte[]{})));
                } catch (JSONException e) {
                    String ignored = (String) Bridge.call(16777217, 0, 0L, "", new byte[]{});
                }
                extraMap.put((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}), commonValue);
                return extraMap;
            }
        });

        // Fetched after initMonitor so the stored instance is the one configured for this app id.
        monitor = SDKMonitorUtils.getInstance(appId);

        return true;
    }

    @Override
    public void reportSla(long l, long l2, String s, String s2, String s3, int i, JSONObject jsonobject) {
        if (monitor == null) {
            return;
        } else {
            monitor.monitorSLA(l, l2, s, s2, s3, i, null);
            return;
        }
    }
}
