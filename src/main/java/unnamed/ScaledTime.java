/*
 * Returns NativeImpl.क़ for mod multiplied by the current TimeScale factor.
 */
package unnamed;

import com.apm.insight.nativecrash.NativeImpl;

public class ScaledTime {
    public static long scaledTime(int mod) {
        return NativeImpl.क़(mod) * TimeScale.Factor.get();
    }
}
