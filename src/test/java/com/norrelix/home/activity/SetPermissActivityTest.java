package com.norrelix.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.garrilix.common.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        // The user turns on notification access in the system settings.
        grantNotificationAccess(app);
        assertEquals(2, PermissionUtils.getInstance().getUnopenedCount(app));
    }
}
