/*
 * Runs execute under a thread name formatted from the constructor's format and arguments. The
 * thread's previous name is restored afterwards, even if execute throws.
 */
package unnamed;

import com.blankj.utilcode.util.StringUtils;

public abstract class NamedRunnable implements Runnable {

    protected final String threadName;

    public NamedRunnable(String format, Object... args) {
        this.threadName = StringUtils.format(format, args);
    }

    /**
     * final so subclasses cannot skip the rename; their work goes in execute.
     */
    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    protected abstract void execute();
}
