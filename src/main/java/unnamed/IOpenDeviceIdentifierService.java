/*
 * Declares a Binder interface whose Stub.asInterface turns an IBinder into it. A binder in the
 * same process that is registered under the descriptor string is returned directly. Any other
 * binder is wrapped in a Proxy, which only hands the binder back through asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenDeviceIdentifierService extends IInterface {

    public static abstract class Stub extends Binder implements IOpenDeviceIdentifierService {

        public static IOpenDeviceIdentifierService asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (queryLocalInterface != null && (queryLocalInterface instanceof IOpenDeviceIdentifierService)) {
                return (IOpenDeviceIdentifierService) queryLocalInterface;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements IOpenDeviceIdentifierService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }

}
