package unnamed;

/**
 * What the splash screen hears from its splash ad.
 */
public interface SplashAdListener {
    /** The ad is over (shown and closed, skipped, or failed): the splash goes on. */
    void onAdDismiss();

    /** The ad has loaded: the loading bar can finish. */
    void onLoadFinished();
}
