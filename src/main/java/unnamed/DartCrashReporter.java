/*
 * Reports crashes of the Dart crash type. fillCrashInfo lets the base class fill the crash record
 * first, then builds a Header from the context and runs it through several Header calls. It
 * attaches the header to the record and passes record, header and crash type to one more helper
 * before returning the same record.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

class DartCrashReporter extends CrashReporter {
    DartCrashReporter(Context context, CrashContext crashContext, CrashCallback crashCallback) {
        super(CrashType.DART, context, crashContext, crashCallback);
    }

    @Override
    public com.apm.insight.entity.u1219 fillCrashInfo(com.apm.insight.entity.u1219 crashInfo) {
        super.fillCrashInfo(crashInfo);
        Header header = Header.ሙ(context);
        Header.ᙌ(header);
        Header.ᔋ(header);
        header.क़();
        header.থ();
        header.Ꮁ();
        crashInfo.ᙌ(header);
        com.apm.insight.l.ud8b.ሙ(crashInfo, header, this.crashType);
        return crashInfo;
    }
}
