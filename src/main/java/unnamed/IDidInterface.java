/*
 * Binder interface for a supplementary device-ID service, identified by the descriptor string in
 * asInterface. Stub.asInterface returns the local implementation when the binder is in the same
 * process. Otherwise it wraps the binder in a Proxy that only keeps the remote binder and returns
 * it from asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDidInterface extends IInterface {
    public static abstract class Stub extends Binder implements IDidInterface {
        public static IDidInterface asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // The instanceof test also rejects null, and a local interface of any other type still
            // gets a Proxy.
            if (localInterface == null || !(localInterface instanceof IDidInterface)) {
                return new Proxy(binder);
            }
            return (IDidInterface) localInterface;
        }

        public static class Proxy implements IDidInterface {
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
