package com.norrelix.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.server.ServerRule;
import com.norrelix.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppConfigLoader;
import unnamed.SpHelper;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(FragmentActivity activity, String dialogTag, int buttonId) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
        dialog.requireView().findViewById(buttonId).performClick();
        idle(100);
    }

    @Test
    public void firstRunAsksForConsentThenTheSplashGoesOn() throws InterruptedException {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());

        // Declining the agreement and then its re-prompt closes the app.
        AgreementActivity declined = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        idle(300);
        click(declined, "UserAgreementDialog", R.id.btn_cancel);
        click(declined, "UserReAgreementDialog", R.id.btn_cancel);
        assertTrue(declined.isFinishing());
        assertTrue(SpHelper.INSTANCE.getBoolean("KEY_SHOW_GUIDE", true));

        // Agreeing records consent, requests the config and comes back to the splash.
        // ClickUtil's prompt gates run on the wall clock: at most one agreement prompt a second.
        Thread.sleep(1100);
        AgreementActivity agreed = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        idle(300);
        click(agreed, "UserAgreementDialog", R.id.btn_agree);
        assertFalse(SpHelper.INSTANCE.getBoolean("KEY_SHOW_GUIDE", true));
        // The config answer comes back on a network thread.
        for (int i = 0; i < 100 && shadowOf(agreed).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            idle(100);
        }
        assertEquals(HomeSplashActivity.class.getName(),
                shadowOf(agreed).getNextStartedActivity().getComponent().getClassName());

        // The splash no longer opens the agreement.
        HomeSplashActivity again = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        idle(30000);
        Intent after = shadowOf(again).getNextStartedActivity();
        assertNotEquals(AgreementActivity.class.getName(), after == null ? null : after.getComponent().getClassName());
    }

    @Test
    public void aDeregisteredUserIsNotLetIn() throws InterruptedException {
        SpHelper.INSTANCE.putBoolean("KEY_SHOW_GUIDE", false);
        UserInfoManager.getInstance().saveUid("gone_user");
        AppConfigLoader.config = new AppConfigBean(); // a new process has no config yet: no splash ad
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        String bye = "您已成功注销账号，感谢您的使用！";
        ServerRule.await(() -> ShadowToast.showedToast(bye));
        assertTrue(ShadowToast.showedToast(bye));
        // no main screen opens before the log-off
        assertNull(shadowOf(splash.getApplication()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
