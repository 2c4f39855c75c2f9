package com.norrelix.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.Manifest;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.view.View;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.show.video.ui.activity.SettingGuideActivity;
import com.garrilix.norrelix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class SetPermissActivityTest {

    private static void grantNotificationAccess(Context context) {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, "x.Listener").flattenToString());
    }

    @Before
    public void noNotificationAccess() {
        // NotificationManagerCompat keeps the last listener list while the setting reads null.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                "enabled_notification_listeners", "");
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

        // The first row, the dialer role, asks the system for the role.
        shadowOf(activity.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_DIALER);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(activity).getNextStartedActivity().getAction());

        // The user turns on notification access in the system settings and comes back.
        controller.pause();
        grantNotificationAccess(activity);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void showWizardRowOpensItsSystemPageWithTheGuideAndDoneGoesToMain() {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 0);
        ShadowSettings.setCanDrawOverlays(true);
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<SetPermissActivity> controller =
                Robolectric.buildActivity(SetPermissActivity.class).setup();
        SetPermissActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView on = activity.findViewById(com.garrilix.show.R.id.perimiss_recycler);
        RecyclerView off = activity.findViewById(com.garrilix.show.R.id.perimiss_recycler_no);
        TextView count = activity.findViewById(com.garrilix.show.R.id.set_permiss_numstr);
        assertEquals(2, on.getAdapter().getItemCount());
        assertEquals(3, off.getAdapter().getItemCount());
        assertEquals("3", count.getText().toString());

        // Off rows: dialer role, keep-alive, notification access. The last opens the listener settings,
        // then the guide names what to switch on.
        off.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingGuideActivity.class.getName(), guide.getComponent().getClassName());
        SettingGuideActivity guideActivity = Robolectric.buildActivity(SettingGuideActivity.class, guide).setup().get();
        TextView guideText = guideActivity.findViewById(com.garrilix.show.R.id.openset_top_text);
        assertEquals("找到【" + app.getString(com.garrilix.show.R.string.app_name) + "】，开启通知权限",
                guideText.getText().toString());

        // Everything granted: the count goes, and "done" opens the show flow's main screen.
        controller.pause();
        grantNotificationAccess(activity);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, off.getAdapter().getItemCount());
        assertEquals(View.GONE, count.getVisibility());
        View done = activity.findViewById(com.garrilix.show.R.id.set_permiss_success_btn);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertEquals("com.norrelix.home.activity.MainActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
