/*
 * Process-wide singleton that counts calls to recordError and, on the 31st call, stores a
 * Throwable that getError returns from then on; once that Throwable is set, recordError does
 * nothing.
 */
package app.device.collect;

public class ErrorTracker {
    private int errorCount;
    private Throwable error;

    private static volatile ErrorTracker instance = null;

    private ErrorTracker() {
        errorCount = 0;
        error = null;
    }

    public static ErrorTracker getInstance() {
        if (instance == null) {
            synchronized (ErrorTracker.class) {
                if (instance == null) {
                    instance = new ErrorTracker();
                }
            }
        }
        return instance;
    }

    public synchronized Throwable getError() {
        return error;
    }

    public synchronized void recordError() {
        if (error != null) return;
        // Post-increment compares the old count: calls 1 to 30 only count up, and the 31st call
        // creates the Throwable and resets the count to 0.
        if (errorCount++ >= 30) {
            error = new Throwable();
            errorCount = 0;
        }
    }
}
