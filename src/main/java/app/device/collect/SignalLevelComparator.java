package app.device.collect;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * Orders wifi scan results by the absolute value of their level, smallest first; with dBm readings
 * of -40 and -80, -40 sorts first, so the strongest signals lead.
 */
class SignalLevelComparator implements Comparator<Object> {
    @Override
    public final int compare(Object arg1, Object arg2) {
        int l = ((ScanResult) arg1).level;
        int ll = ((ScanResult) arg2).level;

        l = Math.abs(l);
        ll = Math.abs(ll);
        if (l > ll) {
                return 1;
        } else if (l == ll) {
                return 0;
        }
        return -1;
    }
}
