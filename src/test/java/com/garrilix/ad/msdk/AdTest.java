package com.garrilix.ad.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garrilix.ad.msdk.presenter.AdInitializer;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.EventMessage;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.server.ServerRule;
import com.norrelix.home.R;
import com.norrelix.home.activity.HomeSplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.RewardAdLoader;
import unnamed.RewardAdRequest;
import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private final List<Object> events = new ArrayList<>();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private HomeSplashActivity splash(boolean splashSwitch) throws InterruptedException {
        SpHelper.INSTANCE.putBoolean("KEY_SHOW_GUIDE", false);
        rule.server.config().addProperty("store_kp_switch", splashSwitch);
        HomeSplashActivity activity = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.ad_splash_content);
        for (int i = 0; i < 250 && container.getChildCount() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            idle(1);
        }
        return activity;
    }

    private static String next() {
        Intent i = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Subscribe
    public void on(RewardEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(EventMessage e) {
        events.add(e);
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Test
    public void splashAdShowsAndItsSkipLeadsOn() throws InterruptedException {
        HomeSplashActivity activity = splash(true);
        idle(100);
        FrameLayout container = activity.findViewById(R.id.ad_splash_content);
        TextView skip = activity.findViewById(R.id.skip_tv);
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("跳过 5", skip.getText().toString());
        idle(1000);
        assertEquals("跳过 4", skip.getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(next());

        skip.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, container.getChildCount());
        assertEquals("com.norrelix.home.activity.ToolMainActivity", next());
    }

    @Test
    public void splashAdClosesByItselfAndLeadsOn() throws InterruptedException {
        HomeSplashActivity activity = splash(true);
        idle(4000);
        assertFalse(activity.isFinishing());
        idle(1200);
        assertTrue(activity.isFinishing());
        assertEquals("com.norrelix.home.activity.ToolMainActivity", next());
    }

    @Test
    public void withTheSplashSwitchOffTheSplashGoesOnWithoutAd() throws InterruptedException {
        HomeSplashActivity activity = splash(false);
        assertTrue(activity.isFinishing());
        idle(100);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ad_splash_content)).getChildCount());
        assertEquals("com.norrelix.home.activity.ToolMainActivity", next());
    }

    @Test
    public void rewardReachesItsWaiterOnlyAfterTheAdClosed() {
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdRequest reward = AdInitializer.createRewardAd(activity);
        reward.setParams(EventCodes.REWARD_CODE, "", "");
        reward.load(16000, activity);
        idle(100);
        assertTrue(events.isEmpty());
        idle(3000);
        assertEquals(1, events.size());
        RewardEvent e = (RewardEvent) events.get(0);
        assertEquals(16000, e.getType());
        assertEquals(EventCodes.REWARD_CODE, e.getEventCode());

        // A flow of type 5000 reaches the screens that wait for an EventMessage of its code.
        events.clear();
        RewardAdLoader loader = AdInitializer.getInstance(activity);
        loader.load(EventCodes.CONTINUE, "", "");
        loader.setCallback(null);
        loader.show(5000, activity);
        idle(3200);
        assertEquals(EventCodes.CONTINUE, ((EventMessage) events.get(0)).getCode());
    }
}
