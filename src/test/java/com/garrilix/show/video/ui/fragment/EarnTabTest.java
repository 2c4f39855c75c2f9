package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentWithDrawDepositBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrelix.home.activity.MainActivity;
import com.norrelix.home.viewmodel.HomeSplashViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AgreementCallback;
import unnamed.AppConfigLoader;
import unnamed.SpHelper;

/** The earn tab of the 5-tab MainActivity: the draw feed's gold, then the withdrawal page it opens. */
@RunWith(RobolectricTestRunner.class)
public class EarnTabTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private boolean loaded;

    @Test
    public void drawTabShowsGoldAndOpensWithdrawal() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        rule.server.config().addProperty("toolSwitch", 0);
        rule.server.config().addProperty("money_tab", true);
        new AppConfigLoader(new AgreementCallback() {
            @Override public void onConfigFailed(String s) { }
            @Override public void onConfigLoaded(int code, String s) { loaded = true; }
        }).requestConfig();
        ServerRule.await(() -> loaded);
        new HomeSplashViewModel().fetchData();
        ServerRule.await(() -> SpHelper.INSTANCE.getBoolean("IS_SHOW_MONEY_TAB", false));
        rule.server.user(SpHelper.INSTANCE.getString("KEY_USER_UID", "")).addProperty("gold", 30000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        ((BottomNavigationView) main.findViewById(com.norrelix.home.R.id.bottomNavigation))
                .setSelectedItemId(com.norrelix.home.R.id.navigation_third);
        idle();
        DrawVideoFragment draw = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrawVideoFragment && f.isResumed()) draw = (DrawVideoFragment) f;
        }
        DrawVideoFragment tab = draw;
        ServerRule.await(() -> "30000".equals(text(tab.requireView(), R.id.titleText)));
        assertEquals("30000", text(tab.requireView(), R.id.titleText));
        // The DP draw widget stand-in's page sits in the feed's frame.
        TextView video = (TextView) ((android.view.ViewGroup) tab.requireView().findViewById(R.id.drawVideoLay)).getChildAt(0);
        assertEquals("VIDEO 1", video.getText().toString());

        tab.openWithdrawDeposit();
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(BaseReplaceFragmentActivity.class.getName(), next.getComponent().getClassName());
        BaseReplaceFragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, next).setup().get();
        idle();
        WithdrawDepositFragment withdraw = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WithdrawDepositFragment) withdraw = (WithdrawDepositFragment) f;
        }
        WithdrawDepositFragment w = withdraw;
        FragmentWithDrawDepositBinding b = DataBindingUtil.findBinding(w.requireView());
        ServerRule.await(() -> "（30000金币）".equals(b.tvGoldText.getText().toString()));
        assertEquals("（30000金币）", b.tvGoldText.getText().toString());
        assertEquals("3.00", b.tvCashAmount.getText().toString());
        assertTrue(b.recyclerView.getAdapter().getItemCount() > 0);
    }

    private static String text(android.view.View root, int id) {
        TextView v = root.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
