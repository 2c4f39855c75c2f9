package com.garrilix.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.R;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AgreementCallback;
import unnamed.AppConfigLoader;
import unnamed.UserInfoManager;

/** E4: deregistering from the log-out page; on the next start the server answers 11005 and the app logs off. */
@RunWith(RobolectricTestRunner.class)
public class LogOutScreenTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private String failure;
    private boolean loaded;

    private void requestConfig() throws InterruptedException {
        loaded = false;
        failure = null;
        new AppConfigLoader(new AgreementCallback() {
            @Override
            public void onConfigFailed(String s) {
                failure = s;
            }

            @Override
            public void onConfigLoaded(int code, String message) {
                loaded = true;
            }
        }).requestConfig();
        ServerRule.await(() -> loaded || failure != null);
    }

    @Test
    public void deregisteringLeadsToLogOffOnTheNextStart() throws Exception {
        UserInfoManager.getInstance().saveUid("");
        requestConfig();
        assertTrue(loaded);
        String uid = UserInfoManager.getInstance().getUserId();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseReplaceFragmentActivity.Companion.start(new LogOutFragment(), host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        BaseReplaceFragmentActivity page =
                Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();

        View submit = root.findViewById(R.id.tvClearUser);
        root.findViewById(R.id.ivAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the button waits for the deregistration page too (Robolectric's WebView loads nothing)
        assertFalse(submit.isEnabled());
        LogOutFragment fragment = (LogOutFragment) page.getSupportFragmentManager().getFragments().get(0);
        fragment.onPageFinished(null, "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());

        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.tv_confirm).performClick();
        // the success dialog comes once the server has taken the request
        ServerRule.await(() -> root.findViewById(R.id.tv_confirm) != null);
        assertNotNull(root.findViewById(R.id.tv_confirm));
        root.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(uid, UserInfoManager.getInstance().getUserId());

        requestConfig();
        assertEquals("exit", failure);
    }
}
