/*
 * Base for trackers with a start and stop lifecycle. onStart and onStop set the volatile running
 * flag, and CallSuper asks overrides to call them so the flag stays in step. startTime and endTime
 * are static, so every subclass shares them.
 */
package unnamed;

import androidx.annotation.CallSuper;

/**
 * 抽象服务类，定义监听器的生命周期管理
 */
public abstract class TrackerBase {

    // 服务状态
    public volatile boolean running = false;
    public static long startTime ;
    public static long endTime ;


    /**
     * 启动服务监听
     */
    @CallSuper
    public void onStart(String from) {
        running = true;
    }

    /**
     * 停止服务监听
     */
    @CallSuper
    public void onStop(String from) {
        running = false;
    }

    /**
     * 判断服务是否开启
     */
    public boolean isEnabled() {
        return false;
    }
}
