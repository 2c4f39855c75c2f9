package com.garrilix.show.video.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrilix.common.viewModel.LogOutViewModel;
import com.garrilix.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import unnamed.EarnRequestsKt;
import unnamed.RequestLauncher;
import unnamed.ResultWithErrorHandler;
import unnamed.UserInfoManager;

/** The server's per-user rules as the view models meet them: favourites, free uses, deregistration. */
@RunWith(RobolectricTestRunner.class)
public class UserRulesTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private int failure;

    /** A new user: the config request with no id gives one, which the loader keeps. */
    private void newUser() throws InterruptedException {
        UserInfoManager.getInstance().saveUid("");
        rule.requestConfig();
    }

    @Test
    public void favouritesBelongToTheirUser() throws Exception {
        newUser();
        VideoPlayViewModel play = new VideoPlayViewModel();
        play.requestStoreVideo("{\"id\":\"v2\"}", "1");
        ServerRule.await(() -> play.getStoreVideoResult().getValue() != null);
        assertTrue(play.getStoreVideoResult().getValue().isStore());

        MyCollectViewModel mine = new MyCollectViewModel();
        mine.requestVideoTypeList();
        ServerRule.await(() -> mine.getCollectTypes().getValue() != null);
        assertEquals("v2", mine.getCollectTypes().getValue().get(0).getVedioData().getId());

        newUser();
        MyCollectViewModel other = new MyCollectViewModel();
        other.requestVideoTypeList();
        ServerRule.await(() -> other.getCollectTypes().getValue() != null);
        assertEquals(0, other.getCollectTypes().getValue().size());
    }

    @Test
    public void freeUsesGoDown() throws Exception {
        newUser();
        VideoPlayViewModel vm = new VideoPlayViewModel();
        vm.requestSetUserDspFreeLdx();
        ServerRule.await(() -> vm.getUserFreeNum().getValue() != null);
        assertEquals(2, vm.getUserFreeNum().getValue().getFreeNum());
        vm.requestSetUserDspFreeLdx();
        ServerRule.await(() -> vm.getUserFreeNum().getValue().getFreeNum() == 1);
        assertEquals(1, vm.getUserFreeNum().getValue().getFreeNum());
    }

    @Test
    public void aDeregisteredUserIsAnswered11005() throws Exception {
        newUser();
        LogOutViewModel vm = new LogOutViewModel();
        boolean[] done = {false};
        vm.getClearUserResult().observeForever(o -> done[0] = true);
        vm.requestClearUser();
        ServerRule.await(() -> done[0]);
        assertTrue(done[0]);

        EarnRequestsKt.getVerificationCode(RequestLauncher.of(vm), "13800000000",
                new ResultWithErrorHandler<>(r -> Unit.INSTANCE, f -> {
                    failure = f.getErrCode();
                    return Unit.INSTANCE;
                }));
        ServerRule.await(() -> failure != 0);
        assertEquals(11005, failure);
    }
}
