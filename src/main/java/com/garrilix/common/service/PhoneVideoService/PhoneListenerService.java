package com.garrilix.common.service.PhoneVideoService;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.garrilix.common.app.App;
import com.garrilix.common.utils.CallShowHelper;
import com.garrilix.show.video.service.PhoneVideoS2.phonecallui.PhoneCallManager;

/**
 * Keeps listening to the phone's call state while the app is not the default dialer: a ringing
 * call shows the call-show over the system's call screen, the end of the call removes it.
 */
public class PhoneListenerService extends Service {

    private static boolean running;
    private TelephonyManager telephonyManager;

    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // As the default dialer the in-call service shows the call already.
                if (PhoneCallManager.call == null) {
                    CallShowHelper.instance.show(PhoneListenerService.this, phoneNumber, false);
                }
            } else if (PhoneCallManager.call == null) {
                CallShowHelper.instance.dismiss();
            }
        }
    };

    /** Starts the call listener (the "system call core") if it is not running. */
    public static void initSystemCallCore() {
        if (running) return;
        Context context = App.instance;
        try {
            context.startService(new Intent(context, PhoneListenerService.class));
        } catch (RuntimeException e) {
            // Android 8+ refuses to start a service while the app is in the background.
            Log.e("PhoneListenerService", String.valueOf(e.getMessage()));
        }
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            Log.e("PhoneListenerService", "no READ_PHONE_STATE");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
