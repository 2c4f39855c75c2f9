package app.device.collect;

import android.content.Context;

/**
 * Task handler returning the battery tracker's charge state, reached through the shared
 * application context; none of its arguments are used.
 */
final class ExtraInfoProvider extends TaskBase.Handler {

    @Override
    public Object handle(int actionId, long token, String param, Object initArgs) throws Throwable {
        Context context = AppContext.getInstance().getContext();
        BatteryTracker tracker = BatteryTracker.getInstance(context);
        return tracker.getChargeState();
    }
}
