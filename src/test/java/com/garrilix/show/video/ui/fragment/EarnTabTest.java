package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.model.callshow.CallShowGoldCoinModel;

import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentSmsVerificationBinding;
import com.garrilix.show.databinding.FragmentWithDrawDepositBinding;
import com.garrilix.show.databinding.FragmentWithDrawalsRecordBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.bar.TitleBar;
import com.norrelix.home.activity.MainActivity;
import com.norrelix.home.viewmodel.HomeSplashViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.DpRewardView;
import unnamed.SpHelper;

/** The earn tab of the 5-tab MainActivity: the draw feed's gold, then the withdrawal page it opens. */
@RunWith(RobolectricTestRunner.class)
public class EarnTabTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Signs in through the config, turns the money tab on and opens the draw tab of the 5-tab MainActivity. */
    private DrawVideoFragment openDrawTab() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        rule.server.config().addProperty("toolSwitch", 0);
        rule.server.config().addProperty("money_tab", true);
        rule.server.config().addProperty("wz_cp_switch", true);
        rule.server.config().addProperty("wz_cp_rate", 2);
        rule.requestConfig();
        new HomeSplashViewModel().fetchData();
        ServerRule.await(() -> SpHelper.INSTANCE.getBoolean("IS_SHOW_MONEY_TAB", false));
        rule.server.user(SpHelper.INSTANCE.getString("KEY_USER_UID", "")).addProperty("gold", 30000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a moment on the first tab: the start's update check holds the shared tap throttle for 700 ms (wall clock)
        ServerRule.await(() -> ReflectionHelpers.<com.norrelix.home.viewmodel.MainViewModel>getField(main, "mViewModel")
                .getUpdateInfo().getValue() != null);
        Thread.sleep(800);

        ((BottomNavigationView) main.findViewById(com.norrelix.home.R.id.bottomNavigation))
                .setSelectedItemId(com.norrelix.home.R.id.navigation_third);
        idle();
        DrawVideoFragment draw = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrawVideoFragment && f.isResumed()) draw = (DrawVideoFragment) f;
        }
        return draw;
    }

    @Test
    public void drawTabShowsGoldAndOpensWithdrawal() throws Exception {
        DrawVideoFragment tab = openDrawTab();
        ServerRule.await(() -> "30000".equals(text(tab.requireView(), R.id.titleText)));
        assertEquals("30000", text(tab.requireView(), R.id.titleText));
        // The DP draw widget stand-in's page sits in the feed's frame.
        TextView video = (TextView) ((android.view.ViewGroup) tab.requireView().findViewById(R.id.drawVideoLay)).getChildAt(0);
        assertEquals("VIDEO 1", video.getText().toString());

        tab.openWithdrawDeposit();
        FragmentWithDrawDepositBinding b = DataBindingUtil.findBinding(next(WithdrawDepositFragment.class).requireView());
        ServerRule.await(() -> "（30000金币）".equals(b.tvGoldText.getText().toString()));
        assertEquals("（30000金币）", b.tvGoldText.getText().toString());
        assertEquals("3.00", b.tvCashAmount.getText().toString());
        assertTrue(b.recyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theFirstRedPacketCreditsItsGold() throws Exception {
        DrawVideoFragment tab = openDrawTab();
        android.view.View root = tab.requireActivity().getWindow().getDecorView();
        ServerRule.await(() -> root.findViewById(R.id.openIv) != null);
        // the packet shows its word 开 on it
        android.view.View open = root.findViewById(R.id.openIv);
        android.view.View word = ((android.view.ViewGroup) open.getParent()).getChildAt(1);
        assertTrue(word instanceof TextView && "开".equals(((TextView) word).getText().toString()) && word.isShown());
        assertTrue(word.getLeft() >= open.getLeft() && word.getRight() <= open.getRight()
                && word.getTop() >= open.getTop() && word.getBottom() <= open.getBottom());
        open.performClick();
        String uid = SpHelper.INSTANCE.getString("KEY_USER_UID", "");
        ServerRule.await(() -> rule.server.user(uid).get("gold").getAsInt() == 33000);
        assertEquals(33000, rule.server.user(uid).get("gold").getAsInt());
        ServerRule.await(() -> "+3000".equals(ReflectionHelpers.<com.garrilix.show.video.viewmodel.DrawVideoViewModel>getField(tab, "mViewModel").getSubtitle().getValue()));
        assertEquals("+3000", ReflectionHelpers.<com.garrilix.show.video.viewmodel.DrawVideoViewModel>getField(tab, "mViewModel").getSubtitle().getValue());
    }

    /** Opens the withdrawal page as the signed-in earn_user, as the draw tab's withdraw button does. */
    private FragmentWithDrawDepositBinding openWithdrawPage() throws Exception {
        SpHelper.INSTANCE.putString("KEY_USER_UID", "earn_user");
        BaseReplaceFragmentActivity.Companion.start(new WithdrawDepositFragment(), ApplicationProvider.getApplicationContext());
        FragmentWithDrawDepositBinding b = DataBindingUtil.findBinding(next(WithdrawDepositFragment.class).requireView());
        String gold = "（" + rule.server.user("earn_user").get("gold").getAsInt() + "金币）";
        ServerRule.await(() -> gold.equals(b.tvGoldText.getText().toString()));
        return b;
    }

    @Test
    public void withdrawTitleBarIsReadable() throws Exception {
        TitleBar bar = openWithdrawPage().titleBar.titleBar;
        int background = ((ColorDrawable) bar.getBackground()).getColor();
        assertEquals("金币提现", bar.getTitleView().getText().toString());
        assertEquals("规则", bar.getRightView().getText().toString());
        assertTrue(ColorUtils.calculateContrast(bar.getTitleView().getCurrentTextColor(), background) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(bar.getRightView().getCurrentTextColor(), background) >= 4.5);
    }

    /** The page the last tap opened in a BaseReplaceFragmentActivity. */
    private static <T extends Fragment> T next(Class<T> type) {
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(BaseReplaceFragmentActivity.class.getName(), next.getComponent().getClassName());
        BaseReplaceFragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, next).setup().get();
        idle();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void alipayRowBindsThePhoneBySmsCode() throws Exception {
        AppKT.appViewModel.getPhoneBindResult().setValue(false);
        FragmentWithDrawDepositBinding b = openWithdrawPage();
        // no phone is bound and the one-pass sign-in answers cancelled: the SMS page opens
        b.flAlipayDeposit.performClick();
        idle();
        // the chosen row's icon is the selected one, as its background is; the other row's is not
        assertEquals(0xFFFF4D4F, iconColor(b.flAlipayDeposit));
        assertEquals(0xFFDDDDDD, iconColor(b.flWechatDeposit));
        SMSVerificationFragment sms = next(SMSVerificationFragment.class);
        FragmentSmsVerificationBinding s = DataBindingUtil.findBinding(sms.requireView());
        s.etPhone.setText("13800138000");
        s.tvGetCode.performClick();
        idle();
        assertFalse(s.tvGetCode.isEnabled());
        assertEquals("60s", s.tvGetCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", s.tvGetCode.getText().toString());

        ServerRule.await(() -> rule.server.smsCode("13800138000") != null);
        String code = rule.server.smsCode("13800138000");
        s.etCode.setText(code.equals("000000") ? "111111" : "000000");
        s.tvLogin.performClick();
        ServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(sms.requireActivity().isFinishing());

        s.etCode.setText(code);
        s.tvLogin.performClick();
        ServerRule.await(() -> sms.requireActivity().isFinishing());
        assertTrue(sms.requireActivity().isFinishing());
        assertEquals(Boolean.TRUE, AppKT.appViewModel.getPhoneBindResult().getValue());
        assertTrue(SpHelper.INSTANCE.getBoolean("IS_SUCCESS_PHONE", false));
        assertEquals("13800138000", rule.server.user("earn_user").get("phone").getAsString());
    }

    @Test
    public void aWithdrawalAppearsInTheRecordsPage() throws Exception {
        FragmentWithDrawDepositBinding b = openWithdrawPage();
        b.tvWithdrawType.performClick();
        ServerRule.await(() -> rule.server.user("earn_user").has("withdrawals"));
        ReflectionHelpers.<TextView>getField(b, "tvWithdrawButton").performClick();
        idle();
        RecyclerView list = DataBindingUtil.<FragmentWithDrawalsRecordBinding>findBinding(
                next(WithdrawalsRecordFragment.class).requireView()).rvRecords;
        ServerRule.await(() -> list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("+0.3元", text(list.getChildAt(0), R.id.tvWithdrawalsMoney));
        assertEquals("提现审核中", text(list.getChildAt(0), R.id.tvWithdrawalsTitle));
    }

    @Test
    public void aVipOnlyTierOffersTheVipPageAndContinueGoesBackToEarning() throws Exception {
        FragmentWithDrawDepositBinding b = openWithdrawPage();
        BaseQuickAdapter<?, ?> tiers = (BaseQuickAdapter<?, ?>) b.recyclerView.getAdapter();
        int vipOnly = -1;
        for (int i = 0; i < tiers.getData().size(); i++) {
            if ("3".equals(((CallShowGoldCoinModel.Result.L) tiers.getData().get(i)).getId())) vipOnly = i;
        }
        tiers.getOnItemClickListener().onItemClick(tiers, b.recyclerView, vipOnly);
        b.tvWithdrawType.performClick();
        idle();
        android.view.View dialog = b.getRoot().getRootView();
        assertEquals("提示", text(dialog, R.id.tvDepositTitle));
        dialog.findViewById(R.id.tvConfirm).performClick();
        idle();
        next(PayForVipFragment.class);

        // Over the balance a VIP is told to go on earning, which closes the page.
        SpHelper.INSTANCE.putBoolean("IS_VIP_MAGIC_CALL_SHOW", true);
        rule.server.user("earn_user").addProperty("gold", 0);
        b = openWithdrawPage();
        b.tvWithdrawType.performClick();
        idle();
        dialog = b.getRoot().getRootView();
        assertEquals("余额不足", text(dialog, R.id.tvDepositTitle));
        dialog.findViewById(R.id.tvConfirm).performClick();
        idle();
        assertTrue(((android.app.Activity) b.getRoot().getContext()).isFinishing());
    }

    /** Turns the draw feed to its second video; returns the interstitials then lying over the activity. */
    private static int pageTwiceAndCountOverlays(DrawVideoFragment tab) {
        android.view.ViewGroup content = tab.requireActivity().findViewById(android.R.id.content);
        int before = content.getChildCount();
        android.view.View page = ((android.view.ViewGroup) tab.requireView().findViewById(R.id.drawVideoLay)).getChildAt(0);
        page.performClick();
        idle();
        page.performClick();
        idle();
        return content.getChildCount() - before;
    }

    @Test
    public void everySecondVideoRunsTheInterstitialForANonVip() throws Exception {
        DrawVideoFragment tab = openDrawTab();
        ServerRule.await(() -> ReflectionHelpers.getField(tab, "callShowHelper") != null);
        DpRewardView ring = ReflectionHelpers.getField(tab, "callShowHelper");
        assertEquals(1, ring.getDpStatus());

        assertEquals(1, pageTwiceAndCountOverlays(tab));
        // while it shows, the feed and its reward ring are paused; they run again when it closes
        assertEquals(0, ring.getDpStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, ring.getDpStatus());
    }

    private static int iconColor(android.view.ViewGroup row) {
        android.widget.ImageView icon = (android.widget.ImageView) row.getChildAt(0);
        return ((android.graphics.drawable.GradientDrawable) icon.getDrawable()).getColor().getDefaultColor();
    }

    private static String text(android.view.View root, int id) {
        TextView v = root.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
