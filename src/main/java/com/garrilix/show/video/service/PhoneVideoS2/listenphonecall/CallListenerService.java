package com.garrilix.show.video.service.PhoneVideoS2.listenphonecall;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.InCallService;

import com.garrilix.common.utils.CallShowHelper;
import com.garrilix.show.video.service.PhoneVideoS2.phonecallui.PhoneCallManager;

/**
 * The in-call service the system binds while the app is the default dialer: it hands each call to
 * PhoneCallManager and shows the call-show for a ringing one.
 */
public class CallListenerService extends InCallService {

    private final Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            if (state == Call.STATE_DISCONNECTED) {
                CallShowHelper.instance.dismiss();
            }
        }
    };

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        PhoneCallManager.call = call;
        call.registerCallback(callback);
        if (call.getState() == Call.STATE_RINGING) {
            Call.Details details = call.getDetails();
            Uri handle = details == null ? null : details.getHandle();
            CallShowHelper.instance.show(this, handle == null ? null : handle.getSchemeSpecificPart(), true);
        }
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        call.unregisterCallback(callback);
        if (PhoneCallManager.call == call) {
            PhoneCallManager.call = null;
        }
        CallShowHelper.instance.dismiss();
    }
}
