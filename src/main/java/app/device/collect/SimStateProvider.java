package app.device.collect;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Task handler that returns true only when the telephony manager, looked up by a service name from
 * Bridge.call, reports SIM_STATE_READY; a missing manager or any other state gives false.
 */
final class SimStateProvider extends TaskBase.Handler {

    @Override
    public Object handle(int actionId, long token, String param, Object initArgs) throws Throwable {

        boolean isSimReady = false;
        Context context = AppContext.getInstance().getContext().getApplicationContext();
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(
                (String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
        if (mTelephonyMgr != null) {
            isSimReady = mTelephonyMgr.getSimState() == TelephonyManager.SIM_STATE_READY;
        }
        return isSimReady;
    }
}
