/*
 * Reports whether the feature is enabled by querying the FeatureConfig singleton afresh on every
 * call.
 */
package unnamed;

public class FeatureSwitch {

    public static boolean isEnabled() {
        return FeatureConfig.getInstance().isEnabled();
    }

    public static void setEnabled(boolean isEnabled) {

    }

    public static void setActive(boolean isEnabled) {

    }
}
