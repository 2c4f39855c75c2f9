/*
 * Builds crash reports of type BLOCK. process runs the base processing, then attachDetails, then
 * passes the data and crashContext to ud8b.ሙ, and returns the same object. The report is not
 * retried, is syncable and is not file based.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.u1219;
import com.apm.insight.l.ud8b;

public class BlockCrashReporter extends CrashReporter {

    BlockCrashReporter(Context context, CrashContext crashContext, CrashCallback callback) {
        super(CrashType.BLOCK, context, crashContext, callback);
    }

    @Override
    public u1219 process(u1219 data) {
        super.process(data);
        attachDetails(data);
        ud8b.ሙ(data, null, crashContext);
        return data;
    }

    @Override
    protected boolean allowsRetry() {
        return false;
    }

    @Override
    protected boolean isSyncable() {
        return true;
    }

    @Override
    protected boolean isFileBased() {
        return false;
    }
}
