/*
 * Builds launch-crash reports. The constructor fixes the crash type to LAUNCH, and fillReport lets
 * the superclass fill each stage first, then adds header work for stages 0, 1, 2 and 5, returning
 * the same report object.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

class LaunchCrashReporter extends CrashReporter {

    LaunchCrashReporter(Context context, CrashContext ctx, CrashCallback l) {
        super(CrashType.LAUNCH, context, ctx, l);
    }

    @Override
    public com.apm.insight.entity.u1219 fillReport(int macro, com.apm.insight.entity.u1219 crash) {

        crash = super.fillReport(macro, crash);

        // Stages 3, 4 and any other value get only the superclass pass.
        switch (macro) {
            case 0: {
                Header hdr = Header.ሙ(context);
                hdr.क़();
                crash.ᙌ(hdr);
                com.apm.insight.l.ud8b.ሙ(crash, hdr, crashCallback);
            }
            break;

            case 1: {
                Header hdr = crash.ම();
                hdr.থ();
                hdr.Ꮁ();
            }
            break;

            case 2:
                Header.ᙌ(crash.ම());
                // Any failure while storing launch_did is swallowed, so the report is still
                // returned.
                try {
                    // set launch did
                    crash.ම().උ().put("launch_did", DeviceIdHelper.getDeviceId(context));
                } catch (Throwable throwable) {

                }
                break;

            case 5:
                Header.ᔋ(crash.ම());
                break;

            default:
                break;
        }

        return crash;
    }
}
