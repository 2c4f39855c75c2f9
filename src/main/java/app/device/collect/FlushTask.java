package app.device.collect;

import android.content.Context;

/**
 * Task handler that makes the battery tracker record its current level and then returns null; none
 * of its arguments are read.
 */
final class FlushTask extends TaskBase.Handler {

    @Override
    public Object handle(int arg1, long arg2, String arg3, Object arg4) throws Throwable {
        Context context = AppContext.getInstance().getContext();
        BatteryTracker tracker = BatteryTracker.getInstance(context);
        tracker.recordLevel();
        return null;
    }
}
