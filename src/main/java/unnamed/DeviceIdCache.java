/*
 * Resolves a device ID by trying, in order, the cached value, a cached fallback, the external u958
 * lookup and then the value saved in DeviceIdStore. Values that are empty or "0" count as absent
 * at every step. setDeviceId writes both the cache and the store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class DeviceIdCache {
    private String deviceId = null;
    private String fallbackDeviceId = null;

    /**
     * The context argument is not used.
     */
    public DeviceIdCache(Context context) {
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
        DeviceIdStore.getInstance().saveDeviceId(value);
    }

    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            return deviceId;
        }
        if (!TextUtils.isEmpty(fallbackDeviceId) && !"0".equals(fallbackDeviceId)) {
            return fallbackDeviceId;
        }

        // The lookup result is cached even when it is empty or "0", so hasDeviceId can report true
        // without a usable ID.
        deviceId = com.apm.insight.u958.ሙ().Ⴝ();
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            return deviceId;
        }

        // The stored value is returned as is, even if empty or "0".
        fallbackDeviceId = DeviceIdStore.getInstance().getDeviceId();
        return fallbackDeviceId;
    }

    public boolean hasDeviceId() {
        return deviceId != null;
    }

}
