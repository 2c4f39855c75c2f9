package com.garrilix.show.video.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrilix.common.app.AppKT;
import com.garrilix.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SpHelper;

/** The earn tab's view models against the server replacement, as the catalogue's earn_user. */
@RunWith(RobolectricTestRunner.class)
public class EarnViewModelTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void signIn() {
        SpHelper.INSTANCE.putString("KEY_USER_UID", "earn_user");
    }

    @Test
    public void firstRedPacketIsCreditedOnce() throws Exception {
        DrawVideoViewModel vm = new DrawVideoViewModel();
        vm.requestPageData("0");
        ServerRule.await(() -> vm.getVideoPage().getValue() != null);
        assertEquals(30000, vm.getVideoPage().getValue().getGold());
        assertEquals(1, vm.getVideoPage().getValue().getZq_tap_num());

        vm.requestFirstRed();
        ServerRule.await(() -> vm.getPageRedDot().getValue() != null);
        assertEquals(3000, vm.getPageRedDot().getValue().getGold());
        assertEquals(33000, rule.server.user("earn_user").get("gold").getAsInt());

        vm.getVideoPage().setValue(null);
        vm.requestPageData("0");
        ServerRule.await(() -> vm.getVideoPage().getValue() != null);
        assertEquals(0, vm.getVideoPage().getValue().getZq_tap_num());
        vm.requestFirstRed();
        ServerRule.await(() -> false);
        assertEquals(33000, rule.server.user("earn_user").get("gold").getAsInt());
    }

    @Test
    public void rewardAdGoldIsCredited() throws Exception {
        DrawVideoViewModel vm = new DrawVideoViewModel();
        vm.requestDvCircleRed("0");
        ServerRule.await(() -> vm.getFirstRedDot().getValue() != null);
        assertEquals(500, vm.getFirstRedDot().getValue().getGold());
        assertEquals(30500, rule.server.user("earn_user").get("gold").getAsInt());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheRightOneBinds() throws Exception {
        SMSVerificationViewModel vm = new SMSVerificationViewModel();
        vm.getVerificationCode("13800138000");
        ServerRule.await(() -> rule.server.smsCode("13800138000") != null);
        String code = rule.server.smsCode("13800138000");
        String wrong = code.equals("000000") ? "111111" : "000000";

        vm.bindPhoneInfo("13800138000", wrong);
        ServerRule.await(() -> false);
        assertNull(vm.getBindSuccess().getValue());
        assertTrue(!rule.server.user("earn_user").has("phone"));

        vm.bindPhoneInfo("13800138000", code);
        ServerRule.await(() -> vm.getBindSuccess().getValue() != null);
        assertEquals("13800138000", rule.server.user("earn_user").get("phone").getAsString());
    }

    @Test
    public void withdrawalPageAndRecordsComeFromTheServer() throws Exception {
        WithdrawDepositViewModel vm = new WithdrawDepositViewModel();
        vm.requestCallShowWithDrawDeposit();
        ServerRule.await(() -> vm.getGoldCoinResult().getValue() != null);
        assertEquals(4, vm.getGoldCoinResult().getValue().getLList().size());
        assertEquals("3.00", vm.getCashAmount().getValue());
        assertEquals(Boolean.TRUE, AppKT.appState.getWechatBindFlag().getValue());

        vm.requestWithdrawDeposit("1", "2", "1", 0);
        ServerRule.await(() -> vm.getDepositSuccessResult().getValue() != null);
        assertEquals(1.0, vm.getDepositSuccessResult().getValue().getMoney(), 0.001);
        assertEquals(20000, rule.server.user("earn_user").get("gold").getAsInt());

        WithdrawalsRecordViewModel records = new WithdrawalsRecordViewModel();
        records.requestWithdrawalsRecord();
        ServerRule.await(() -> records.getRecordLiveData().getValue() != null);
        assertEquals(1, records.getRecordLiveData().getValue().getFlowList().size());
        assertEquals("1", records.getRecordLiveData().getValue().getFlowList().get(0).getMoney());
    }

    @Test
    public void alipayWithoutBindingAsksForIt() throws Exception {
        WithdrawDepositViewModel vm = new WithdrawDepositViewModel();
        vm.requestWithdrawDeposit("1", "2", "2", 0);
        ServerRule.await(() -> vm.getBindRequiredFlag().getValue() != null);
        assertNotNull(vm.getBindRequiredFlag().getValue());
        assertEquals(30000, rule.server.user("earn_user").get("gold").getAsInt());
    }
}
