package com.garrilix.show.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static List<VideoTypeListBean.Result.Data.Data_2> category(String id) throws Exception {
        VideoTypeListViewModel vm = new VideoTypeListViewModel();
        vm.getVideoTypeList(true, id, "20");
        ServerRule.await(() -> vm.getVideoTypeListResult().getValue() != null);
        return vm.getVideoTypeListResult().getValue().getList();
    }

    /** B6 then B1: a category's videos open in the player, which pages through them. */
    @Test
    public void aCategoryOpensInThePlayer() throws Exception {
        List<VideoTypeListBean.Result.Data.Data_2> videos = category("1");
        assertTrue(videos.size() > 1);
        VideoPlayActivity.start(org.robolectric.RuntimeEnvironment.getApplication(), 1, videos, 0);
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewPager2 pager = c.get().findViewById(R.id.videoDetailsVp2);
        assertEquals(videos.size(), pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
