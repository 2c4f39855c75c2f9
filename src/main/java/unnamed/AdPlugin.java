/*
 * Contract for an ad source: check whether it is available, load it, build its view for a context,
 * report whether it is loaded or closed, and close it.
 */
package unnamed;

import android.content.Context;

public interface AdPlugin {
    boolean isAvailable();

    void load();

    AdView createAdView(Context context);

    boolean isLoaded();

    boolean isClosed();

    void close();
}
