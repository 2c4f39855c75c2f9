package unnamed;

/** Holds whether the feature FeatureSwitch asks about is on. */
public class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();
    private boolean enabled;

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
