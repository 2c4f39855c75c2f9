package unnamed;

/**
 * The choice made in a dialog shown around an ad.
 */
public interface AdCallback {
    void onResult(int which);
}
