package com.norrelix.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.server.ServerRule;
import com.garrilix.show.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import unnamed.SpHelper;

/** The express and feed ads where MainActivity's screens call them (A6, the video feed). */
@RunWith(RobolectricTestRunner.class)
public class MainAdsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MainActivity main(boolean vip, boolean sspAds) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        rule.server.config().addProperty("toolSwitch", 0);
        rule.server.config().addProperty("ssp_ad_switch", sspAds);
        SpHelper.INSTANCE.putString("KEY_USER_UID", "earn_user");
        rule.server.user("earn_user").addProperty("vip", vip);
        rule.requestConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return main;
    }

    /** Back shows the exit dialog; its express container after the ad stand-in answered. */
    private static FrameLayout exitDialogAd(MainActivity main) {
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
        return main.getWindow().getDecorView().findViewById(R.id.tt_express_container);
    }

    @Test
    public void exitDialogShowsItsExpressAdToNonVip() throws Exception {
        FrameLayout ad = exitDialogAd(main(false, false));
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
        assertEquals("AD", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void exitDialogShowsNoAdToVip() throws Exception {
        FrameLayout ad = exitDialogAd(main(true, false));
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void feedAdSlotJoinsTheVideoFeedWhenSspAdsAreOn() throws Exception {
        MainActivity main = main(false, true);
        ViewPager2 feed = main.findViewById(R.id.videoDetailsVp2);
        RecyclerView.Adapter<?> adapter = feed.getAdapter();
        ServerRule.await(() -> { idle(200); return adapter.getItemCount() > 5 && adapter.getItemViewType(5) == 6; });
        assertEquals(6, adapter.getItemViewType(5));
        assertEquals(0, adapter.getItemViewType(4));
        assertTrue(adapter.getItemCount() > 6);
    }
}
