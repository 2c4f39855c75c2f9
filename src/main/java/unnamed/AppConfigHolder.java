package unnamed;

/** The screens' name for the loaded config: AppConfigLoader.config (and appConfig). */
public final class AppConfigHolder extends AppConfigLoader {
    private AppConfigHolder() {
        super(null);
    }
}
