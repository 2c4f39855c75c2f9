/*
 * Stores ReportConfig objects by event name for the report code. Each getter looks up the event
 * name and falls back to the built-in default config when the name is empty or unregistered.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 用于注册各个模块在上报数据时可能需要的自定义项
 */
public class ReportConfigRegistry {
    private static ReportConfig defaultConfig = new DefaultReportConfig();

    /**
     * A concurrent map, so registration and lookups from different threads need no extra locking.
     * Keys must be non-null, because ConcurrentHashMap rejects null keys.
     */
    private static ConcurrentHashMap<String,ReportConfig> configs = new ConcurrentHashMap<>();

    static {
        // The "default" entry points at the same object as defaultConfig until registerConfig
        // replaces it. The getters' fallback, however, always uses defaultConfig itself.
        configs.put("default",defaultConfig);
    }

    /**
     * json object类型的header，可能需要的额外数据
     *
     * @param reportEventName 上报事件名称
     */
    public static JSONObject getHeaderInfo(String reportEventName) {

        // Null or empty names, and names with no registered config, get the default header info.
        return (!TextUtils.isEmpty(reportEventName) && configs.get(reportEventName) !=null) ? configs.get(reportEventName).reportJsonHeaderInfo() : defaultConfig.reportJsonHeaderInfo();
    }

    public static List<String> getReportUrls(String reportEventName, String currentReportUrl) {
        return !TextUtils.isEmpty(reportEventName)&& configs.get(reportEventName)!=null?configs.get(reportEventName).reportUrl(currentReportUrl):defaultConfig.reportUrl(currentReportUrl);
    }

    public static int getFailRetryDelay(String reportEventName) {
        // The config gives the delay in seconds and the result is in milliseconds, so 3 becomes
        // 3000.
        return ((!TextUtils.isEmpty(reportEventName)&& configs.get(reportEventName)!=null)?configs.get(reportEventName).reportFailRepeatBaseTime():defaultConfig.reportFailRepeatBaseTime())*1000;
    }

    public static int getFailRepeatCount(String reportEventName) {
        return (!TextUtils.isEmpty(reportEventName) && configs.get(reportEventName) != null) ? configs.get(reportEventName).reportFailRepeatCount() : defaultConfig.reportFailRepeatCount();
    }

    public static int getReportInterval(String reportEventName) {
        return (!TextUtils.isEmpty(reportEventName) && configs.get(reportEventName) != null) ? configs.get(reportEventName).reportInterval() : defaultConfig.reportInterval();
    }

    public static boolean isRemoveEnabled(String reportEventName) {
        return (!TextUtils.isEmpty(reportEventName) && configs.get(reportEventName) != null) ? configs.get(reportEventName).getRemoveSwitch() : defaultConfig.getRemoveSwitch();
    }

    public static int getReportCount(String reportEventName) {
        return (!TextUtils.isEmpty(reportEventName) && configs.get(reportEventName) != null) ? configs.get(reportEventName).reportCount() : defaultConfig.reportCount();
    }

    /**
     * A null config is ignored, and registering an existing name replaces its config.
     */
    public static void registerConfig(String reportEventName, ReportConfig config) {
        if (config == null) return;
        configs.put(reportEventName, config);
    }
}
