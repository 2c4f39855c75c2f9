package com.norrelix.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.server.ServerRule;
import com.garrilix.show.feed.ui.fragment.MineFragment;
import com.garrilix.show.video.ui.activity.SetWallpaperActivity;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrelix.home.R;
import com.norrelix.home.viewmodel.HomeSplashViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import unnamed.SpHelper;

/** The show flow's main screen: 4 tabs, or 5 with the money tab, MineFragment being the fifth. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private HomeSplashActivity splash;

    /** The config (toolSwitch 0: the show flow) and the money tab, then the splash's next screen. */
    private MainActivity start(boolean moneyTab) throws Exception {
        Intent next = splashNext(moneyTab);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private Intent splashNext(boolean moneyTab) throws Exception {
        // The first tab plays the feed's first video: the media player answers any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        rule.server.config().addProperty("toolSwitch", 0);
        rule.server.config().addProperty("money_tab", moneyTab);
        rule.requestConfig();
        new HomeSplashViewModel().fetchData();
        ServerRule.await(() -> SpHelper.INSTANCE.getBoolean("IS_SHOW_MONEY_TAB", false) == moneyTab);
        SpHelper.INSTANCE.putBoolean("KEY_SHOW_GUIDE", false);
        splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        return nextStarted();
    }

    /** The splash's own config request answers on a network thread. */
    private static Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        }
        return next;
    }

    private static boolean resumed(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isResumed()) return true;
        }
        return false;
    }

    /** Every tab is drawn with its title and an icon whose look follows the selection. */
    private static void tabsShowIconAndTitle(BottomNavigationView nav) {
        View selected = nav.findViewById(nav.getSelectedItemId());
        int selectedColour = colour(selected.findViewById(R.id.navigation_bar_item_icon_view));
        for (int i = 0; i < nav.getMenu().size(); i++) {
            View tab = nav.findViewById(nav.getMenu().getItem(i).getItemId());
            ImageView icon = tab.findViewById(R.id.navigation_bar_item_icon_view);
            TextView title = tab.findViewById(tab == selected ? R.id.navigation_bar_item_large_label_view : R.id.navigation_bar_item_small_label_view);
            assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
            assertEquals(View.VISIBLE, title.getVisibility());
            assertFalse(title.getText().toString().isEmpty());
            assertEquals(tab == selected, colour(icon) == selectedColour);
        }
    }

    private static int colour(ImageView icon) {
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void showFlowHasFourTabs() throws Exception {
        MainActivity main = start(false);
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigation);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(4, nav.getMenu().size());
        assertEquals(4, pager.getAdapter().getItemCount());
        assertTrue(resumed(main, VideoDetailsFragment.class));
        tabsShowIconAndTitle(nav);
    }

    @Test
    public void moneyTabMakesFiveWithMineLast() throws Exception {
        MainActivity main = start(true);
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigation);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(5, nav.getMenu().size());
        assertEquals(5, pager.getAdapter().getItemCount());
        nav.setSelectedItemId(R.id.navigation_five);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(resumed(main, MineFragment.class));
        tabsShowIconAndTitle(nav);
    }

    @Test
    public void wallpaperPromptComesOnceADayBeforeTheMainScreen() throws Exception {
        rule.server.config().addProperty("bizhi_switch", true);
        Intent prompt = splashNext(false);
        assertEquals(SetWallpaperActivity.class.getName(), prompt.getComponent().getClassName());
        shadowOf(splash).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The same day, the splash goes straight on.
        assertEquals(MainActivity.class.getName(), splashNext(false).getComponent().getClassName());
    }

    @Test
    public void splashWaitsUnderTheWallpaperPromptUntilItReturns() throws Exception {
        rule.server.config().addProperty("xxl_kp_switch", false);
        rule.server.config().addProperty("bizhi_switch", true);
        Intent prompt = splashNext(false);
        assertEquals(SetWallpaperActivity.class.getName(), prompt.getComponent().getClassName());
        // The user stays on the wallpaper screen: the splash's progress timer must not move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(splash).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
