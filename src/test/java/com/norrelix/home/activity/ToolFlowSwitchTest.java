package com.norrelix.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.norrelix.fragment.ToolUserFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.norrelix.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.SpHelper;

/** With no stored toolSwitch (or toolSwitch 1) the start opens the tool flow's ToolMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ToolFlowSwitchTest {

    private static String nextStarted() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Intent next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void noStoredSwitchOpensTheToolFlow() {
        SpHelper.INSTANCE.putBoolean("KEY_SHOW_GUIDE", false);
        Robolectric.buildActivity(HomeSplashActivity.class).setup();
        assertEquals("com.norrelix.home.activity.ToolMainActivity", nextStarted());
    }

    @Test
    public void toolSwitchOneOpensTheToolFlow() {
        SpHelper.INSTANCE.putBoolean("KEY_SHOW_GUIDE", false);
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        Robolectric.buildActivity(HomeSplashActivity.class).setup();
        assertEquals("com.norrelix.home.activity.ToolMainActivity", nextStarted());
    }

    @Test
    public void toolMainShowsItsThreeTabs() {
        ToolMainActivity main = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigation);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(3, nav.getMenu().size());
        assertEquals(3, pager.getAdapter().getItemCount());
        nav.setSelectedItemId(nav.getMenu().getItem(2).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        boolean userShown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            userShown |= f instanceof ToolUserFragment && f.isResumed();
        }
        assertTrue(userShown);
    }

    private static ConfirmPopupView backKey(ToolMainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ConfirmPopupView) return (ConfirmPopupView) decor.getChildAt(i);
        }
        return null;
    }

    @Test
    public void backAsksFirstThenStaysOrLeaves() {
        ToolMainActivity main = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        ConfirmPopupView ask = backKey(main);
        assertNotNull("back shows the retain dialog", ask);
        assertFalse(main.isFinishing());
        ask.tvCancel.performClick();
        assertFalse(ask.isShow());
        assertFalse(main.isFinishing());
        backKey(main).tvConfirm.performClick();
        assertTrue(main.isFinishing());
    }
}
