package unnamed;

/**
 * The splash ad as the splash screen drives it.
 */
public interface SplashAdController {
    void show();

    void pause();

    void resume();

    void stop();
}
