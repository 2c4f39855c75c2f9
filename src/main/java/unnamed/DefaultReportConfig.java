/*
 * Supplies fixed ReportConfig values. There are no report URLs and no JSON header (both null), a
 * count of 100 and an interval of 120. Failures are retried 4 times with a base time of 15, and
 * the remove switch is off.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class DefaultReportConfig implements ReportConfig {

    @Override
    public List<String> reportUrl(String eventName) {
        return null;
    }

    @Override
    public int reportCount() {
        return 100;
    }

    @Override
    public int reportInterval() {
        return 120;
    }

    @Override
    public int reportFailRepeatCount() {
        return 4;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return null;
    }

    @Override
    public boolean getRemoveSwitch() {
        return false;
    }
}
