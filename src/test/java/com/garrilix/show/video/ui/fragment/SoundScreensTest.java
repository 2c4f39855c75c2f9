package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserInfoManager;

/** C1: the ringtone categories fill the pager; a row of a category plays and pauses its preview. */
@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens the screen as the app does. */
    static BaseReplaceFragmentActivity open(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseReplaceFragmentActivity.Companion.start(fragment, host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void categoriesListAndPreview() throws Exception {
        UserInfoManager.getInstance().saveUid("");
        BaseReplaceFragmentActivity page = open(new SoundTypeFragment());
        ViewPager2 pager = page.findViewById(R.id.vpNews);
        ServerRule.await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        assertEquals(2, pager.getAdapter().getItemCount());

        RecyclerView list = page.findViewById(R.id.rvSound);
        ServerRule.await(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        SoundTypeListAdapter adapter = (SoundTypeListAdapter) list.getAdapter();
        List<SoundTypeListBean.Result.Data.Data_2> rows = adapter.getData();
        assertTrue(rows.size() > 0);

        String url = rows.get(0).audiourl;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A late page answer may have replaced the list: read the rows the adapter holds now.
        rows = adapter.getData();
        assertTrue(rows.get(0).isPlay());
        assertEquals(1, players.size());
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!rows.get(0).isPlay() && !player.isPlaying());
    }
}
