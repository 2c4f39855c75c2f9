/*
 * Adapts a binder to DeviceIdInterface under the descriptor
 * "com.zui.deviceidservice.IDeviceidInterface", preferring an in-process implementation and
 * otherwise wrapping the binder in a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DeviceIdInterface extends IInterface {

    abstract class DeviceIdInterfaceStub extends Binder implements DeviceIdInterface {

        public static DeviceIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result here means the binder is local and already implements the
            // interface, so no proxy is needed.
            IInterface iin = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (iin != null && iin instanceof DeviceIdInterface) {
                return (DeviceIdInterface) iin;
            }
            return new DeviceIdInterfaceProxy(obj);
        }

        public static class DeviceIdInterfaceProxy implements DeviceIdInterface {
            public IBinder remote;

            public DeviceIdInterfaceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
