/*
 * Forwards content-change notifications to an AppSettings client, tagged with the client id and
 * key given at construction. If there is no client, it only logs an error.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierChangeObserver extends ContentObserver {
    private AppSettings client;
    private int clientId;
    private String key;

    public IdentifierChangeObserver(AppSettings client, int clientId, String key) {
        // With a null handler, no Handler is used to deliver onChange.
        super(null);
        this.client = client;
        this.clientId = clientId;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            client.notifyChange(clientId, key);
            return;
        }
        Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
    }
}
