package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks later on the main thread, or now on a background thread. */
public class DelayUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void postDelayed(DelayTask task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void runDelayed(DelayTask task, long delayMs) {
        postDelayed(task, delayMs);
    }

    public static void execute(DelayTask task) {
        BACKGROUND.execute(task);
    }
}
