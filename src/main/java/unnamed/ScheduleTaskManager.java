/*
 * Builds a task list at creation and runs every task on executeAll. When
 * com.apm.insight.l.u1219.ᔋ(context) returns true, one DelayedTask with arguments 0 and 15000 ms
 * is added; otherwise the list stays empty. Each task's exception is swallowed, so later tasks
 * still run.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleTaskManager {

    private List<ScheduleTask> tasks;

    private ScheduleTaskManager(Handler handler, Context context) {
        tasks = new ArrayList<>(3);
        if (com.apm.insight.l.u1219.ᔋ(context)) {
            tasks.add(new DelayedTask(handler, 0L, 15000L));
        }
    }

    public static ScheduleTaskManager create(Handler handler, Context context) {
        return new ScheduleTaskManager(handler, context);
    }

    public void executeAll() {
        com.apm.insight.l.u13b1.ሙ("[ScheduleTaskManager] execute, task size=" + tasks.size());
        for (ScheduleTask task : tasks) {
            try {
                task.execute();
            } catch (Throwable ignored) {
            }
        }
    }
}
