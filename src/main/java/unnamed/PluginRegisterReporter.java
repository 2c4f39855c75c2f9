/*
 * Builds plugin registration start and finish events. Each event carries the install state, the
 * versions and the SDK version of whichever ad SDK SdkSelector chooses. Until flushPending is
 * called, events are kept in pendingEvents. flushPending sends them through EventReporter in
 * arrival order and clears the list. It also sets flushed, so later events are sent right away.
 * All callers share the single instance.
 */
package unnamed;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginRegisterReporter {

    public static PluginRegisterReporter instance = new PluginRegisterReporter();

    // events collected before flushPending() is called
    private List<PendingEvent> pendingEvents = new ArrayList<>();
    /**
     * Once set by flushPending, this is never reset.
     */
    private boolean flushed = false;


    private PluginRegisterReporter() {

    }

    /**
     * If a JSONException is thrown, it is printed. The event is still queued or sent, holding only
     * the keys put before the failure.
     */
    public void reportRegisterStart(boolean isInstalled, String pluginVersion) {
        JSONObject params = new JSONObject();
        try {
            params.put("is_installed", isInstalled ? 1 : 0);
            params.put("sdk_version", pluginVersion);
            if (SdkSelector.useVfSdk()) {
                params.put("pangle_version", TTVfSdk.getVfManager().getSDKVersion());
            } else {
                params.put("pangle_version", TTAdSdk.getAdManager().getSDKVersion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!flushed) {
            pendingEvents.add(new PendingEvent("live_plugin_register_start", params));
        } else {
            EventReporter.instance.report("live_plugin_register_start",
                    "", params, null);
        }

    }

    public void flushPending() {
        // The flag is set first, so events reported after this call bypass the list. A second call
        // finds the list empty and sends nothing.
        flushed = true;
        for (PendingEvent i : pendingEvents) {
            EventReporter.instance.report(i.name,
                    "", i.params, null);
        }
        pendingEvents.clear();
    }

    public void reportRegisterFinish(boolean isInstalled, String pluginVersion, int status, int errorCode, String downloadedPluginVersion, long cost) {

        JSONObject params = new JSONObject();
        try {
            params.put("is_installed", isInstalled ? 1 : 0);
            params.put("sdk_version", pluginVersion);
            params.put("status", status);
            params.put("error_code", errorCode);
            params.put("plugin_version", downloadedPluginVersion);
            // The int cast keeps the low 32 bits. So 1500L stays 1500, but values above
            // Integer.MAX_VALUE wrap around.
            params.put("duration", (int) cost);
            if (SdkSelector.useVfSdk()) {
                params.put("pangle_version", TTVfSdk.getVfManager().getSDKVersion());
            } else {
                params.put("pangle_version", TTAdSdk.getAdManager().getSDKVersion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!flushed) {
            pendingEvents.add(new PendingEvent("live_plugin_register_finish", params));
        } else {
            EventReporter.instance.report("live_plugin_register_finish",
                    "", params, null);
        }
    }

    /**
     * Holds an event name and its params until flushPending sends them.
     */
    private static class PendingEvent {
        String name;
        JSONObject params;

        PendingEvent(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }
    }
}
