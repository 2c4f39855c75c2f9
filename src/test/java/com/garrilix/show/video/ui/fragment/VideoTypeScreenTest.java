package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.norrelix.ToolVideoSetTest;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SpHelper;

/** B6: the category tab switches its list per category, and a video of a list opens the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTypeScreenTest {
    @Rule public ServerRule server = new ServerRule();

    private static Fragment shownList(VideoTypeFragment types) {
        for (Fragment f : types.getChildFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isDetached()) return f;
        }
        return null;
    }

    @Test
    public void categoryChipsSwitchTheListAndAVideoOpensThePlayer() throws Exception {
        VideoTypeFragment types = new VideoTypeFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, types).commitNow();
        BaseQuickAdapter<?, ?> chips = ToolVideoSetTest.adapterIn(types.requireView());
        ServerRule.await(() -> chips.getData().size() > 1 && shownList(types) != null);
        assertEquals("hot", SpHelper.INSTANCE.getString("VIDEO_TYPE", ""));
        Fragment first = shownList(types);
        shadowOf(Looper.getMainLooper()).idle();
        View grid = first.requireView().findViewById(R.id.rvVideo);
        assertEquals(types.requireView().getWidth(), grid.getWidth()); // the two columns use the full width
        assertTrue(types.requireView().findViewById(R.id.rvVideoType).getBottom() <= types.requireView().findViewById(R.id.flFragment).getTop());

        chips.getOnItemClickListener().onItemClick(chips, types.requireView(), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("scenery", SpHelper.INSTANCE.getString("VIDEO_TYPE", ""));
        Fragment list = shownList(types);
        assertEquals(VideoTypeListFragment.class, list.getClass());
        assertNotSame(first, list);
        assertTrue(first.isDetached());

        BaseQuickAdapter<?, ?> videos = ToolVideoSetTest.adapterIn(list.requireView());
        ServerRule.await(() -> videos.getData().size() > 0);
        videos.getOnItemClickListener().onItemClick(videos, list.requireView(), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
    }
}
