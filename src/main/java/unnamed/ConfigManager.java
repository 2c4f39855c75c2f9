/*
 * Holds one process-wide enabled flag that starts false and takes ConfigRepository.load's success
 * value. Until fetchConfig succeeds, isEnabled reports false; an error leaves the current value
 * unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ConfigManager {
    /**
     * The holder class lets class initialization create the singleton lazily and once, on the
     * first getInstance.
     */
    private static class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    private boolean enabled = false;

    public static ConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void fetchConfig() {
        ConfigRepository.load(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // data is unboxed into the primitive field, so a null value would throw here.
                enabled = data;
            }

            @Override
            public void onError(int code, String msg, @Nullable Boolean data) {
            }
        });
    }
}
