package unnamed;

/**
 * Events of an interstitial or full-screen ad.
 */
public interface FullScreenAdListener {
    void onAdFailed();

    void onAdShow();

    void onAdClose();
}
