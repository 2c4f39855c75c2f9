package unnamed;

public interface SplashAdController {
    void show();

    void pause();

    void resume();

    void stop();
}
