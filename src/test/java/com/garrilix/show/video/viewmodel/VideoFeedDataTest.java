package com.garrilix.show.video.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallShowCleaner;
import unnamed.DataResult;
import unnamed.VideoCacheManager;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedDataTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** B1: the feed pages through a category; a page past the end ("2000") is posted as not loaded. */
    @Test
    public void feedPagesUntilTheEnd() throws Exception {
        VideoPlayViewModel vm = new VideoPlayViewModel();
        DataResult<VideoTypeListBean.Result.Data.Data_2> last = null;
        for (int i = 0; i < 20; i++) {
            DataResult<VideoTypeListBean.Result.Data.Data_2> before = vm.getVideoTypeListResult().getValue();
            vm.getVideoTypeList(false, "1", "2");
            ServerRule.await(() -> vm.getVideoTypeListResult().getValue() != before);
            last = vm.getVideoTypeListResult().getValue();
            if (!last.isSuccess()) break;
            assertEquals(i, last.getPageIndex());
        }
        assertFalse(last.isSuccess());
        assertTrue(last.getList().isEmpty());
    }

    /** B1: the next videos are fetched ahead; once cached, the player is given the local copy. */
    @Test
    public void videosAreCachedAhead() throws Exception {
        VideoPlayViewModel vm = new VideoPlayViewModel();
        vm.getVideoTypeList(true, "1", "1");
        ServerRule.await(() -> vm.getVideoTypeListResult().getValue() != null);
        // The replacement serves no video clip; its ringtone file stands for the media to cache.
        String url = vm.getVideoTypeListResult().getValue().getList().get(0).getRing_url();
        VideoCacheManager cache = VideoCacheManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(url, cache.getProxyUrl(url));
        cache.preload(url, 0);
        ServerRule.await(() -> CallShowCleaner.createProxy(RuntimeEnvironment.getApplication()).isCached(url));
        assertTrue(cache.getProxyUrl(url).startsWith("file:"));
    }
}
