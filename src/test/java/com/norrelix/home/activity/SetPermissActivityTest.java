package com.norrelix.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.norrelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SetPermissActivityTest {

    private static void grantNotificationAccess(Context context) {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, "x.Listener").flattenToString());
    }

    @Test
    public void toolWizardCountsTheCapabilitiesNotYetGranted() throws Exception {
        // Granted: overlay, and WRITE_SETTINGS (Robolectric's app ops allow it). Not: dialer role,
        // keep-alive (the runtime permissions), notification access.
        ShadowSettings.setCanDrawOverlays(true);
        Context app = ApplicationProvider.getApplicationContext();
        assertEquals(3, PermissionUtils.getInstance().getUnopenedCount(app));

        ActivityController<SetPermissActivity> controller =
                Robolectric.buildActivity(SetPermissActivity.class).setup();
        SetPermissActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.perimiss_recycler);
        TextView count = activity.findViewById(R.id.set_permiss_numstr);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("3", count.getText().toString());

        // The user turns on notification access in the system settings and comes back.
        controller.pause();
        grantNotificationAccess(activity);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", count.getText().toString());
    }
}
