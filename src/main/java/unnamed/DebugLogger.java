/*
 * Singleton that prints type, event and JSON as one debug line under "UploadFilter", only while
 * FilterConfig.Switches is enabled.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.LG;

import java.util.List;

import org.json.JSONObject;

class DebugLogger {
    public static DebugLogger INSTANCE = new DebugLogger();

    public void logEvent(String type, String event, JSONObject json, @Nullable List<LogParam> params) {
        // Any throw, including one from the switch check, is swallowed, so logging never breaks
        // the caller.
        try {
            if (FilterConfig.Switches.isEnabled()) {
                LG.d("UploadFilter", type + "=" + event + "=" + json);
            }
        } catch (Throwable e) {

        }
    }
}
