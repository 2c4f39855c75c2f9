package unnamed;

/**
 * Events of an interstitial ad, as the draw feed wants them.
 */
public interface InterstitialAdListener {
    void onAdClose();

    void onAdShow();

    void onAdComplete();
}
