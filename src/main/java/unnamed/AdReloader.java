package unnamed;

import com.garrilix.common.app.App;

/**
 * Asked by the server ("reLoad"): the ad SDK is set up again at the next chance.
 */
public class AdReloader {
    private static final AdReloader INSTANCE = new AdReloader();

    public static AdReloader getInstance() {
        return INSTANCE;
    }

    public void reload() {
        App.instance.setAdInited(false);
    }
}
