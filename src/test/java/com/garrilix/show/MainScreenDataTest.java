package com.garrilix.show;

import static org.junit.Assert.*;

import com.garrilix.server.ServerRule;
import com.norrelix.home.viewmodel.HomeSplashViewModel;
import com.norrelix.home.viewmodel.MainViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SpHelper;

/** A4: the money-tab flags come from the server at the splash; the main screen asks for updates. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenDataTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void moneyTabFlagsFollowTheServer() throws Exception {
        rule.server.config().addProperty("money_tab", true);
        new HomeSplashViewModel().fetchData();
        ServerRule.await(() -> SpHelper.INSTANCE.getBoolean("IS_SHOW_MONEY_TAB", false));
        assertTrue(SpHelper.INSTANCE.getBoolean("IS_SHOW_MONEY_TAB", false));
        assertFalse(SpHelper.INSTANCE.getBoolean("IS_INTENT_TO_MONEY_TAB", true));
    }

    @Test
    public void updateCheckGivesTheNewestVersion() throws Exception {
        MainViewModel vm = new MainViewModel();
        vm.checkUpdate("0");
        ServerRule.await(() -> vm.getUpdateInfo().getValue() != null);
        assertEquals(1, vm.getUpdateInfo().getValue().getVersion());
        assertEquals(0, vm.getUpdateInfo().getValue().getIs_force());
    }
}
