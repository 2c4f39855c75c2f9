package unnamed;

/** The screens' name for the loaded config: AppConfigLoader.config (and appConfig). */
public final class AppConfigStore extends AppConfigLoader {
    private AppConfigStore() {
        super(null);
    }
}
