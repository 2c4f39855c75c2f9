/*
 * Lazily creates one executor that starts the core, io and schedule pools through
 * ThreadPoolProvider and then hands tasks to the pool executor it gets from there.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor2 {
    private static volatile TaskExecutor2 instance;

    private TaskExecutor2() {
        ThreadPoolProvider.initCorePool();
        ThreadPoolProvider.initIoPool();
        executor = ThreadPoolProvider.getExecutor();
        ThreadPoolProvider.initSchedulePool();
    }

    static {
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    private static volatile ThreadPoolExecutor executor;

    /**
     * Double-checked locking: the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static TaskExecutor2 getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor2.class) {
                if (instance == null) {
                    instance = new TaskExecutor2();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores a null task, and also any task submitted while executor is still null.
     */
    public void execute(BaseTask runnable) {
        if (runnable == null) {
            return;
        }
        if(executor!=null)
            executor.execute(runnable);
    }
}
