package unnamed;

public interface SplashAdListener {
    void onAdDismiss();

    void onLoadFinished();
}
