package com.garrilix.norrelix.viewModel;

import static org.junit.Assert.assertEquals;

import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.DataResult;

@RunWith(RobolectricTestRunner.class)
public class VideoTypeViewModelTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void categoriesComeFromTheCatalogue() throws Exception {
        VideoTypeViewModel vm = new VideoTypeViewModel();
        vm.requestVideoType("0", "20");
        ServerRule.await(() -> vm.getVideoTypeResultLiveData().getValue() != null);
        List<?> cols = vm.getVideoTypeResultLiveData().getValue().getData().getData().getCols();
        assertEquals(3, cols.size());
        assertEquals("风景", vm.getVideoTypeResultLiveData().getValue().getData().getData().getCols().get(1).getName());
    }

    @Test
    public void videosComePagedByCategory() throws Exception {
        VideoTypeListViewModel vm = new VideoTypeListViewModel();
        vm.getVideoTypeList(true, "1", "2");
        ServerRule.await(() -> vm.getVideoTypeListLiveData().getValue() != null);
        DataResult<VideoTypeListBean.Result.Data.Data_2> first = vm.getVideoTypeListLiveData().getValue();
        assertEquals(0, first.getPageIndex());
        assertEquals("星空来电", first.getList().get(0).getNm());
        assertEquals(2, first.getList().size());

        vm.getVideoTypeList(false, "1", "2");
        ServerRule.await(() -> vm.getVideoTypeListLiveData().getValue() != first);
        DataResult<VideoTypeListBean.Result.Data.Data_2> second = vm.getVideoTypeListLiveData().getValue();
        assertEquals(1, second.getPageIndex());
        assertEquals("城市夜景", second.getList().get(0).getNm());

        // pull to refresh after paging: the first page again
        vm.getVideoTypeList(true, "1", "2");
        ServerRule.await(() -> vm.getVideoTypeListLiveData().getValue() != second);
        DataResult<VideoTypeListBean.Result.Data.Data_2> refreshed = vm.getVideoTypeListLiveData().getValue();
        assertEquals(0, refreshed.getPageIndex());
        assertEquals(first.getList().get(0).getNm(), refreshed.getList().get(0).getNm());
    }
}
