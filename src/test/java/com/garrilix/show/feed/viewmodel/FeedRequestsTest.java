package com.garrilix.show.feed.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrilix.common.network.Status;
import com.garrilix.server.ServerRule;
import com.garrilix.show.feed.bean.AudioItem;
import com.garrilix.show.feed.bean.MineRingListBean;
import com.garrilix.show.feed.ui.dialog.VipGuideNewViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import unnamed.UserInfoManager;

/** The feed's ringtone tab keeps ringtones per user; the VIP prompt's ad-unlocked uses run out for the day. */
@RunWith(RobolectricTestRunner.class)
public class FeedRequestsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void user() {
        UserInfoManager.getInstance().saveUid("earn_user");
    }

    @Test
    public void aKeptRingtoneIsInTheUsersRingList() throws Exception {
        RingtoneListViewModel list = new RingtoneListViewModel();
        list.requestRingtoneList(true, "pop", "20");
        ServerRule.await(() -> list.getRingtoneListLiveData().getValue() != null);
        AudioItem first = list.getRingtoneListLiveData().getValue().getItems().get(0);
        assertEquals("0", first.is_store());

        boolean[] kept = {false};
        list.toggleStoreRingtone(first, isStore -> {
            kept[0] = isStore;
            return Unit.INSTANCE;
        });
        ServerRule.await(() -> kept[0]);
        assertTrue(kept[0]);

        ShowSettingListViewModel mine = new ShowSettingListViewModel();
        mine.requestMineRingList(null);
        ServerRule.await(() -> mine.getResultLiveData().getValue().getStatus() != Status.LOADING);
        MineRingListBean ring = (MineRingListBean) mine.getResultLiveData().getValue().getData();
        assertEquals(first.getId(), ring.getData().getData().get(0).getId());
        assertEquals(Integer.valueOf(1), ring.getData().getData().get(0).is_store());
    }

    @Test
    public void adUnlockedUsesRunOut() throws Exception {
        VipGuideNewViewModel vm = new VipGuideNewViewModel();
        vm.requestTanchuangInfo();
        ServerRule.await(() -> vm.getTanchuangInfo().getValue() != null);
        assertTrue(vm.hasFreeNum());
        for (int i = 0; i < 3; i++) vm.requestXiaohaoAdNum();
        // the four requests may arrive in any order: ask again until the spent uses show
        ServerRule.await(() -> {
            if (vm.getTanchuangInfo().getValue().getNum() > 0) vm.requestTanchuangInfo();
            return vm.getTanchuangInfo().getValue().getNum() == 0;
        });
        assertFalse(vm.hasFreeNum());
    }
}
