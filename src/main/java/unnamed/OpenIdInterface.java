/*
 * Client side of a Binder ID service. asInterface returns the local implementation when the binder
 * is in the same process, otherwise a Proxy2 that marshals the calls. getOpenId writes the
 * interface token and three strings, sends transaction code 1, rethrows any remote exception and
 * reads back one string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {

    abstract class Stub extends Binder implements OpenIdInterface {
        public static OpenIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            // A null or non-matching local interface falls back to the proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof OpenIdInterface)) ? new Proxy2(iBinder) : (OpenIdInterface)queryLocalInterface;
        }

        public static class Proxy2 implements OpenIdInterface {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getOpenId(String appId, String appSecret, String requestType) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.heytap.openid.IOpenID");
                    parcel.writeString(appId);
                    parcel.writeString(appSecret);
                    parcel.writeString(requestType);
                    // Flags 0 make this a blocking two-way call that waits for the reply parcel.
                    remote.transact(1, parcel, parcel2, 0);
                    // readException must come before readString, because the reply begins with the
                    // exception header.
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
