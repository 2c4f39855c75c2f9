/*
 * Keeps the last probe command and version from a response's tnc-cmd header, loading them from
 * per-aid shared preferences on construction and saving each newer pair back. A header of the form
 * cmd@version is accepted only when its version is strictly greater than the stored one, and a
 * command of 10000 then calls triggerStrategy(true).
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class TncProbeStrategy extends BaseStrategy {
    private int probeCmd = 0;
    /**
     * Starting version unless loadProbeState finds a stored one; any accepted header must carry a
     * larger number.
     */
    private long probeVersion = 19700101000L;

    public TncProbeStrategy(ITNCDepend depend) {
        super(depend);
        loadProbeState();
    }

    private void loadProbeState() {
        Context context = depend.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(TncConfig.tncConfigKey(depend.aid()), Context.MODE_PRIVATE);
        probeCmd = sharedPreferences.getInt("tnc_probe_cmd", probeCmd);
        probeVersion = sharedPreferences.getLong("tnc_probe_version", probeVersion);
    }


    /**
     * 处理 probe
     */
    public void handleProbe(TNCResponse response, TncConfig2 config) {
        String logMsg = null;
        if (response == null) {
            logMsg = "response null";
        } else if (config == null) {
            logMsg = "config null";
        } else {
            String probeProto = response.header("tnc-cmd", null);
            AdTncLog.log("NetHeaderStrategy", "handleTncProbe", "probe header", probeProto);
            if (TextUtils.isEmpty(probeProto)) {
                logMsg = "probe header is empty";
            } else {
                String[] items = probeProto.split("@");
                if (items == null || items.length != 2) {
                    logMsg = "probeProto length error";
                } else {
                    // If cmd fails to parse both stay 0, and if only version fails cmd is set but
                    // version stays 0; a version of 0 is not above the default, so the header is
                    // dropped.
                    int cmd = 0;
                    long version = 0L;
                    try {
                        cmd = Integer.parseInt(items[0]);
                        version = Long.parseLong(items[1]);
                    } catch (Throwable e) {
                        AdTncLog.logException("NetHeaderStrategy", "handleTncProbe", "probeProto except", e);
                    }

                    // Repeated or older versions return here without logging or saving; for
                    // example a header with cmd 10000 and version 5 is ignored while the stored
                    // version is the default.
                    if (version <= probeVersion) {
                        return;
                    }

                    probeCmd = cmd;
                    probeVersion = version;
                    Context context = depend.getContext();
                    SharedPreferences sharedPreferences = context.getSharedPreferences(TncConfig.tncConfigKey(
                            depend.aid()), Context.MODE_PRIVATE);
                    // apply writes asynchronously, while the fields above already hold the new
                    // pair for later calls.
                    sharedPreferences.edit().putInt("tnc_probe_cmd", cmd).putLong("tnc_probe_version", version).apply();
                    if (10000 == cmd) {
                        AdTncLog.log("NetHeaderStrategy", "handleTncProbe", "strategy trigger");
                        triggerStrategy(true);
                    }

                    return;
                }
            }
        }
        // Reached only from the null-input, empty-header and wrong-part-count branches.
        AdTncLog.log("NetHeaderStrategy", "handleTncProbe", logMsg);
    }

}
