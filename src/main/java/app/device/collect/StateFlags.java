package app.device.collect;

/**
 * Two static integer fields shared across the process, both 0 when the class loads and updated
 * without synchronisation.
 */
public class StateFlags {
    public static int primary = 0;
    public static int secondary = 0;
}
