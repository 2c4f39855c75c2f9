/*
 * Binder client for a remote service that returns a device ID. Stub.asInterface wraps an IBinder,
 * and Proxy.getDeviceId sends transaction code 1 and reads back a single string. The interface
 * token the proxy writes must match the descriptor the service checks, or the call fails on the
 * service side.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService2 extends IInterface {
    String getDeviceId() throws RemoteException;

    abstract class Stub extends Binder implements DeviceIdService2 {

        public static DeviceIdService2 asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            // A binder in the same process that already implements this interface is used
            // directly. Any other binder is wrapped in a Proxy that forwards calls across
            // processes.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdService2)) ? new Proxy(iBinder) : (DeviceIdService2) queryLocalInterface;
        }

        public static class Proxy implements DeviceIdService2 {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                String readString;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the service wrote into the reply before the string is
                    // read.
                    obtain2.readException();
                    readString = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return readString;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
