package com.garrilix.show.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrilix.common.model.callshow.VipGuideDialogBean;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.dialog.VipGuideDialog;
import com.garrilix.show.video.ui.dialog.VipGuideDvDialog;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.ui.fragment.PayForVipFragment;
import com.garrilix.show.video.viewmodel.SoundTypeListViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrelix.home.activity.MainActivity;
import com.norrelix.home.viewmodel.HomeSplashViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import kotlin.Unit;
import unnamed.DpRewardView;
import unnamed.SpHelper;
import unnamed.UserInfoManager;

/**
 * The VIP gates of the show flow: the daily free uses with the VIP guide, and the earn tab's
 * VIP guide after a new user's first red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class VipGatesTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private void newUser() throws InterruptedException {
        UserInfoManager.getInstance().saveUid("");
        rule.requestConfig();
    }

    private int guideFreeNum(SoundTypeListViewModel vm) throws InterruptedException {
        vm.getVipGuideDialog().setValue(null);
        vm.requestVipDialog();
        ServerRule.await(() -> vm.getVipGuideDialog().getValue() != null);
        return vm.getVipGuideDialog().getValue().getFreeNum();
    }

    @Test
    public void freeUsesGoDownByOnePerSetAndTheGuideShowsAtZero() throws Exception {
        newUser();
        SoundTypeListViewModel vm = new SoundTypeListViewModel();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] sets = {0};

        int left = guideFreeNum(vm);
        assertTrue(left > 0);
        VipGuideDialog withUses = new VipGuideDialog(activity, vm.getVipGuideDialog().getValue(),
                () -> Unit.INSTANCE, () -> { sets[0]++; return Unit.INSTANCE; });
        withUses.show();
        assertEquals(View.VISIBLE, withUses.findViewById(R.id.cancelTv).getVisibility());
        withUses.findViewById(R.id.cancelTv).performClick();
        assertEquals(1, sets[0]);

        while (left > 0) {
            vm.requestSetUserDspFreeLdx();
            int after = left;
            for (int t = 0; t < 10 && after == left; t++) after = guideFreeNum(vm);
            assertEquals(left - 1, after);
            left = after;
        }

        VipGuideDialogBean none = vm.getVipGuideDialog().getValue();
        VipGuideDialog guide = new VipGuideDialog(activity, none,
                () -> Unit.INSTANCE, () -> { sets[0]++; return Unit.INSTANCE; });
        guide.show();
        assertEquals(View.GONE, guide.findViewById(R.id.cancelTv).getVisibility());
        assertEquals("去开通", ((TextView) guide.findViewById(R.id.submitTv)).getText().toString());
        guide.findViewById(R.id.submitTv).performClick();
        assertEquals(1, sets[0]);
    }

    @Test
    public void theEarnTabsVipGuideOpensThePayPanel() throws Exception {
        rule.server.config().addProperty("toolSwitch", 0);
        rule.server.config().addProperty("money_tab", true);
        newUser();
        rule.server.user(UserInfoManager.getInstance().getUserId()).addProperty("first_red", true);
        new HomeSplashViewModel().fetchData();
        ServerRule.await(() -> SpHelper.INSTANCE.getBoolean("IS_SHOW_MONEY_TAB", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(com.norrelix.home.R.id.bottomNavigation))
                .setSelectedItemId(com.norrelix.home.R.id.navigation_third);
        // A user past the first red packet: the draw feed's circle fills as videos play, its reward ad runs,
        // and the circle's first reward is followed by the VIP guide.
        View root = main.getWindow().getDecorView();
        for (int i = 0; i < 300 && dvGuide(root) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(40);
        }
        assertNotNull(dvGuide(root));
        // while the guide covers the feed, the feed and its reward ring are paused; they run again once it closes
        DpRewardView ring = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrawVideoFragment) ring = ReflectionHelpers.getField(f, "callShowHelper");
        }
        assertEquals(0, ring.getDpStatus());
        assertNull(main.getSupportFragmentManager().findFragmentById(com.norrelix.home.R.id.flPayContent));
        dvGuide(root).findViewById(R.id.submitTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ring.getDpStatus());
        assertEquals(View.VISIBLE, main.findViewById(com.norrelix.home.R.id.flPayContent).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.norrelix.home.R.id.flPayContent) instanceof PayForVipFragment);
        assertFalse(SpHelper.INSTANCE.getBoolean("IS_VIP_MAGIC_CALL_SHOW", false));
    }

    private static VipGuideDvDialog dvGuide(View v) {
        if (v instanceof VipGuideDvDialog) return (VipGuideDvDialog) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            VipGuideDvDialog found = dvGuide(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
