/*
 * Lets other code answer or hang up the current telecom call, which sits in a static field set
 * elsewhere, and switches audio to the speakerphone once a call is answered. Each action does
 * nothing while that field is null, and destroy clears it along with the context and audio
 * service.
 */
package com.garrilix.show.video.service.PhoneVideoS2.phonecallui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.telecom.Call;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.M)
public class PhoneCallManager {

    public static Call call;
    private Context        context;
    private AudioManager   audioManager;

    public PhoneCallManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void answer() {
        if (call != null) {
            // A video state of 0 answers the call as audio only.
            call.answer(0);
            openSpeaker();
        }
    }

    public void destroy() {
        call = null;
        context = null;
        audioManager = null;
    }

    public void disconnect() {
        if (call != null) {
            call.disconnect();
        }
    }

    public void openSpeaker() {
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);
        }
    }
}
