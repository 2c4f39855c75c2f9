package com.garrilix.show.feed.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;
import com.garrilix.server.ServerRule;
import com.garrilix.show.feed.bean.MineBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I9: the "mine" tab's page data comes from the server; a failure shows only while nothing has loaded. */
@RunWith(RobolectricTestRunner.class)
public class MineViewModelTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void pageLoadsTheUser() throws Exception {
        MineViewModel vm = new MineViewModel();
        vm.requestMinePageData();
        assertEquals(Status.LOADING, vm.getPageData().getValue().getStatus());
        ServerRule.await(() -> vm.getPageData().getValue().getStatus() != Status.LOADING);
        Resource<MineBean> page = vm.getPageData().getValue();
        assertEquals(Status.SUCCESS, page.getStatus());
        assertNotNull(page.getData().getUid());
        assertFalse(page.getData().is_vip());
    }
}
