/*
 * Lazily creates one shared NpthThreadWrapper named "default_npth_thread" and starts it. It hands
 * out either the wrapper or its HandlerThread, and whichever method is called first creates it.
 */
package unnamed;

import android.os.HandlerThread;

public class NpthThreadManager {
    private static volatile NpthThreadWrapper defaultThread;

    public static NpthThreadWrapper getNpthThread(){
        if(defaultThread==null){
            getHandlerThread();
        }
        return defaultThread;
    }

    /**
     * 获取HandlerThread
     * @return HandlerThread
     */
    public static HandlerThread getHandlerThread() {
        // 在当前类中做双重检查
        if (defaultThread == null) {
            // Double-checked locking: the volatile field serves the unlocked check, and the lock
            // stops two threads from each creating a thread.
            synchronized (NpthThreadManager.class) {
                if (defaultThread == null) {
                    defaultThread = new NpthThreadWrapper("default_npth_thread");
                    defaultThread.start();
                }
            }
        }
        return defaultThread.getThread();
    }
}
