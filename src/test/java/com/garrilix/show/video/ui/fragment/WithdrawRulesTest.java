package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;

import com.garrilix.common.model.callshow.CallShowGoldCoinModel;
import com.garrilix.server.ServerRule;
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SpHelper;

/**
 * The withdrawal rules: the page the server gives decides the DepositSuccessDialog status a tier
 * gets (1 over the balance, 2 VIP-only for a non-VIP, 5 the daily count used up), and the server
 * refuses the same withdrawals.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRulesTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void signIn() {
        SpHelper.INSTANCE.putString("KEY_USER_UID", "earn_user");
    }

    private CallShowGoldCoinModel.Result page(WithdrawDepositViewModel vm) throws Exception {
        vm.getGoldCoinResult().setValue(null);
        vm.requestCallShowWithDrawDeposit();
        ServerRule.await(() -> vm.getGoldCoinResult().getValue() != null);
        return vm.getGoldCoinResult().getValue();
    }

    private CallShowGoldCoinModel.Result.L tier(CallShowGoldCoinModel.Result page, String id) {
        for (CallShowGoldCoinModel.Result.L l : page.getLList()) if (l.getId().equals(id)) return l;
        throw new AssertionError(id);
    }

    @Test
    public void overTheBalanceIsStatus1() throws Exception {
        WithdrawDepositViewModel vm = new WithdrawDepositViewModel();
        CallShowGoldCoinModel.Result page = page(vm);
        assertEquals(1, WithdrawDepositFragment.depositStatus(page, tier(page, "4"), false));
        assertEquals(0, WithdrawDepositFragment.depositStatus(page, tier(page, "2"), false));

        vm.requestWithdrawDeposit("0", "4", "1", 0);
        ServerRule.await(() -> false);
        assertEquals(30000, rule.server.user("earn_user").get("gold").getAsInt());
    }

    @Test
    public void vipOnlyTierForANonVipIsStatus2() throws Exception {
        WithdrawDepositViewModel vm = new WithdrawDepositViewModel();
        CallShowGoldCoinModel.Result page = page(vm);
        assertEquals(2, WithdrawDepositFragment.depositStatus(page, tier(page, "3"), false));
        assertEquals(0, WithdrawDepositFragment.depositStatus(page, tier(page, "3"), true));

        vm.requestWithdrawDeposit("0", "3", "1", 0);
        ServerRule.await(() -> false);
        assertEquals(30000, rule.server.user("earn_user").get("gold").getAsInt());
    }

    @Test
    public void dailyCountUsedUpIsStatus5UntilARewardVideoAddsOne() throws Exception {
        WithdrawDepositViewModel vm = new WithdrawDepositViewModel();
        vm.requestWithdrawDeposit("0", "2", "1", 0);
        ServerRule.await(() -> vm.getDepositSuccessResult().getValue() != null);

        CallShowGoldCoinModel.Result page = page(vm);
        assertEquals(0, page.getTiXianNum());
        assertEquals(5, WithdrawDepositFragment.depositStatus(page, tier(page, "2"), false));
        assertEquals("1", page.isAddWithDrawNum());

        vm.requestAddWithDrawNum();
        ServerRule.await(() -> vm.getBindResult().getValue() != null);
        page = page(vm);
        assertEquals(0, WithdrawDepositFragment.depositStatus(page, tier(page, "2"), false));
        assertEquals("0", page.isAddWithDrawNum());
    }
}
