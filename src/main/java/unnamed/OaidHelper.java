/*
 * Listens for the OAID reported by AppLog and stores each non-empty value through
 * DeviceInfoUtils.setOaid, inside a task run by TaskExecutor2. register installs the observer, and
 * any error while registering or handling a value is swallowed.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.sdk.dp.utils.DeviceInfoUtils;

public class OaidHelper {

    private static void update(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            // Empty ids never reach the executor.
            TaskExecutor2.getInstance().execute(new OaidUpdateTask(oaid));
        }
    }

    private static class OaidUpdateTask extends Task {

        String oaid;

        OaidUpdateTask(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public void run() {
            // Checks again at run time; the task stores the value captured when it was created.
            if (!TextUtils.isEmpty(oaid)) {
                DeviceInfoUtils.setOaid(oaid);
            }
        }
    }

    public static void register() {
        try {
            AppLog.setOaidObserver(new IOaidObserver() {
                @Override
                public void onOaidLoaded(@NonNull Oaid oaid) {
                    try {
                        if (!TextUtils.isEmpty(oaid.id)) {
                            OaidHelper.update(oaid.id);
                        }
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            });
        } catch (Throwable e) {
            // ignore
        }
    }
}
