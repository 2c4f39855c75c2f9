package unnamed;

import android.util.Log;

/**
 * Reports an ad's shown or clicked eCPM ("1" shown, "2" clicked) with its network and page.
 */
public class AdEcpmReporter {
    public void report(String id, String network, String type, String action, String price, String page, String requestId) {
        Log.i("AdEcpmReporter", page + " " + type + " " + network + " " + action + " id=" + id + " ecpm=" + price + " req=" + requestId);
    }
}
