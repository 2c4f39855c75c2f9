package unnamed;

/**
 * Logging stub; messages are discarded.
 */
public class DebugLog {

    /**
     * Intentionally empty; every message is dropped.
     */
    public static void log(String text) {
    }
}
