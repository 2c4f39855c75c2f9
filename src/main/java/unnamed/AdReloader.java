package unnamed;

public class AdReloader {
    private static final AdReloader INSTANCE = new AdReloader();

    public static AdReloader getInstance() {
        return INSTANCE;
    }

    public void reload() {
    }
}
