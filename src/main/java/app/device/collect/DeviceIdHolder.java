/*
 * Lazily created singleton that starts one device-id fetch when it is constructed and keeps
 * whatever id the fetcher's callback delivers. Callers get the instance with getInstance and read
 * the id with getDeviceId. The id stays null until the callback has run, or if starting the fetch
 * throws.
 */
package app.device.collect;

import android.content.Context;

public class DeviceIdHolder {

    private String deviceId;
    private DeviceIdFetcher fetcher;

    private static volatile DeviceIdHolder instance = null;

    private DeviceIdHolder(Context context) {
        deviceId = null;
        fetcher = null;

        try {
            fetcher = new DeviceIdFetcher(new DeviceIdFetcher.FetchCallback() {
                @Override
                public void onResult(String id) {
                    deviceId = id;
                }
            });

            // start the fetch; the result arrives through the callback.
            fetcher.fetch(context);
        } catch (Throwable ignore) {
            String s = (String) Bridge.call(16777217, 0, 0L, "cffa51", new byte[]{});
        }
    }

    public static DeviceIdHolder getInstance(Context context) {
        if (instance == null) {
            synchronized(DeviceIdHolder.class) {
                if (instance == null) {
                    instance = new DeviceIdHolder(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until the fetcher's callback has set the id; the holder never starts another
     * fetch.
     */
    public String getDeviceId() {
        return deviceId;
    }
}
