package com.garrilix.show.video.service.PhoneVideoS2.listenphonecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.android.internal.telecom.IInCallAdapter;
import com.garrilix.common.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common.utils.CallShowHelper;
import com.garrilix.show.R;
import com.garrilix.show.video.service.PhoneVideoS2.phonecallui.PhoneCallManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.SpHelper;

/** The call-show runtime from its system entries: a call added to the in-call service, the phone ringing. */
@RunWith(RobolectricTestRunner.class)
public class CallShowTest {

    private final List<String> telecom = new ArrayList<>();

    @After
    public void tearDown() {
        CallShowHelper.instance.dismiss();
        PhoneCallManager.call = null;
    }

    private Call ringingCall(String number) {
        Call call = Shadow.newInstanceOf(Call.class);
        ReflectionHelpers.setField(call, "mCallbackRecords", new CopyOnWriteArrayList<>());
        Call.Details details = Shadow.newInstanceOf(Call.Details.class);
        ReflectionHelpers.setField(details, "mHandle", Uri.fromParts("tel", number, null));
        ShadowCall shadow = Shadow.extract(call);
        shadow.setDetails(details);
        shadow.setState(Call.STATE_RINGING);
        IInCallAdapter adapter = (IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (p, m, a) -> {
                    telecom.add(m.getName());
                    return null;
                });
        shadow.setInCallAdapter(new InCallAdapter(adapter));
        return call;
    }

    private View shownRoot() {
        assertNotNull("no call-show shown", CallShowHelper.instance.getCallingView());
        return ReflectionHelpers.getField(CallShowHelper.instance.getCallingView(), "rootView");
    }

    private static void slide(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 12, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 12, 0));
    }

    @Test
    public void incomingCallShowsSavedVideoAndCaller_answerAndHangUpGoThroughPhoneCallManager() {
        SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "/sdcard/callshow/rain.mp4");
        CallListenerService service = Robolectric.setupService(CallListenerService.class);

        Call call = ringingCall("13800138000");
        service.onCallAdded(call);
        assertEquals(call, PhoneCallManager.call);
        View root = shownRoot();
        VideoView video = root.findViewById(R.id.video_view);
        assertEquals("/sdcard/callshow/rain.mp4", shadowOf(video).getVideoPath());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("13800138000", ((TextView) root.findViewById(R.id.number_tv)).getText().toString());

        slide(root.findViewById(R.id.end_call));
        assertTrue(telecom.toString(), telecom.contains("answerCall"));
        // Answering closes the call-show.
        assertNull(ReflectionHelpers.getField(CallShowHelper.instance.getCallingView(), "videoView"));

        service.onCallAdded(ringingCall("10086"));
        shownRoot().findViewById(R.id.call_btn).performClick();
        assertTrue(telecom.toString(), telecom.contains("disconnectCall"));
        assertNull(CallShowHelper.instance.getCallingView());
    }

    @Test
    public void displayToShowOff_ringingShowsNoCallShow() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "/sdcard/callshow/rain.mp4");
        Robolectric.setupService(PhoneListenerService.class);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        SpHelper.INSTANCE.putBoolean("IS_DISPLAY_TO_SHOW", false);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CallShowHelper.instance.getCallingView());

        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        SpHelper.INSTANCE.putBoolean("IS_DISPLAY_TO_SHOW", true);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sdcard/callshow/rain.mp4", shadowOf((VideoView) shownRoot().findViewById(R.id.video_view)).getVideoPath());
    }
}
