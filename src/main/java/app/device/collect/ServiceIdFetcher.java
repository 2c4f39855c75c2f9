/*
 * Binds to a service named by strings from Bridge.call, waits for its binder, reads a device id
 * through DeviceIdReader and passes it to a callback. The connection callback hands the binder to
 * requestDeviceId through a one-slot blocking queue. After a successful bind, the service is
 * unbound whether or not an id was read.
 */
package app.device.collect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ServiceIdFetcher {
    private Context context;
    public final LinkedBlockingQueue<IBinder> binderQueue;

    ServiceConnection connection;

    public ServiceIdFetcher(Context context) {
        connection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName arg0, IBinder binder) {
                try {
                    // put waits if a binder is already queued; an interrupt or other exception is
                    // dropped, and requestDeviceId then times out.
                    ServiceIdFetcher.this.binderQueue.put(binder);
                } catch (Exception ignore) {

                }
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {

            }
        };

        // Capacity 1, so only one binder is handed over at a time.
        binderQueue = new LinkedBlockingQueue<IBinder>(1);
        this.context = context;
    }

    public void requestDeviceId(DeviceIdFetcher.FetchCallback callback) {

        String deviceId = null;

        // package lookup; its outcome is ignored.
        try {
            context.getPackageManager().getPackageInfo((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}), 0);
        } catch (Exception ignore) {
        }

        Intent deviceIdSvcIntent = new Intent();
        deviceIdSvcIntent.setAction((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
        deviceIdSvcIntent.setComponent(new ComponentName((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}),
                (String) Bridge.call(16777217, 0, 0L, "", new byte[]{})));

        // If binding fails, nothing is unbound and the callback is never called.
        if (context.bindService(deviceIdSvcIntent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // fetch device id
                // A service that never connects (or a call on the main thread, where the connect
                // callback would arrive) gives up after 5 s instead of blocking forever.
                IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
                // On timeout the method returns without calling the callback; the finally block
                // still unbinds.
                if (binder == null) {
                    return;
                }
                DeviceIdReader deviceIdReader = new DeviceIdReader(binder);
                deviceId = deviceIdReader.read();
                // A null callback is allowed: the id is read but not delivered, and a null id from
                // read is passed on as it is.
                if (callback != null) {
                    callback.onResult(deviceId);
                }
            } catch (Exception ignore) {
            } finally {
                context.unbindService(connection);
            }
        }


    }
}
