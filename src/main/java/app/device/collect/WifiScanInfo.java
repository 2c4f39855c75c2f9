/*
 * Builds a JSON array string describing up to 10 nearby wifi networks, strongest first, each as an
 * object with its sanitised SSID and BSSID. The scan results come from a WifiManager method looked
 * up by reflection. A null context, an empty scan or a thrown exception gives an empty array
 * string.
 */
package app.device.collect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiScanInfo {

    public static String scanWifiJson(Context context) {
        JSONArray wifiList = new JSONArray();
        if (context == null) {
            return wifiList.toString();
        }

        String result = null;
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method getScanResultsMethod = wifi.getClass().getDeclaredMethod(new String(IoUtils.decode("")));
            List<ScanResult> list = (List<ScanResult>)(getScanResultsMethod != null? getScanResultsMethod.invoke(wifi) : null);

            if (list == null || list.size() <= 0) {
                return wifiList.toString();
            }
            Collections.sort(list, new SignalLevelComparator());

            int i = 0;
            // Only the first 10 entries after sorting are kept, so a scan of 25 networks yields
            // the 10 strongest.
            for (; i < list.size() && i < 10; i++) {
                JSONObject wifiItem = new JSONObject();
                // A failed put skips only that network, because the item is added to the list only
                // after both fields are set.
                try {
                    wifiItem.put("ss", StringSanitizer.sanitize(list.get(i).SSID));
                    wifiItem.put("", StringSanitizer.sanitize(list.get(i).BSSID));
                    wifiList.put(wifiItem);
                } catch (JSONException e) {

                }
            }
            result = wifiList.toString();
        } catch (Throwable e) {

        }
        // result is still null only when an exception was thrown inside the try, and the method
        // then returns an empty array.
        if (result == null) {
            result = "[]";
        }
        return result.trim();
    }
}
