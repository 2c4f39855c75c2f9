/*
 * Crash reporter for the ENSURE crash type that skips logcat, all-thread and memory collection.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

public class EnsureCrashHandler extends CrashReporter {
    EnsureCrashHandler(Context context, CrashContext crashContext, CrashCallback crashCallback) {
        super(CrashType.ENSURE, context, crashContext, crashCallback);
    }

    @Override
    protected boolean shouldCollectLogcat() {
        return false;
    }

    @Override
    protected boolean shouldCollectAllThreads() {
        return false;
    }

    @Override
    protected boolean shouldCollectMemoryInfo() {
        return false;
    }

    @Override
    public com.apm.insight.entity.u1219 assembleData(com.apm.insight.entity.u1219 crashBody) {
        super.assembleData(crashBody);
        addCommonParams(crashBody);
        com.apm.insight.l.ud8b.ሙ(crashBody, null, this.context);
        return crashBody;
    }
}
