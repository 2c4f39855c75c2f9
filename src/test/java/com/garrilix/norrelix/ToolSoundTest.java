package com.garrilix.norrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.common.model.callshow.SoundTypeBean;
import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.norrelix.fragment.ToolSoundTypeFragment;
import com.garrilix.norrelix.fragment.ToolSoundTypeListFragment;
import com.garrilix.norrelix.viewModel.SoundTypeViewModel;
import com.garrilix.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.SpHelper;

/** H7: the ringtone tab lists a category's sounds from the server, previews one and sets it through the sound-type dialog. */
@RunWith(RobolectricTestRunner.class)
public class ToolSoundTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void listPreviewAndSet() throws Exception {
        ToolSoundTypeFragment types = new ToolSoundTypeFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, types).commitNow();
        ServerRule.await(() -> list(types) != null && ToolVideoSetTest.adapterIn(list(types).getView()).getData().size() > 0);
        Fragment list = list(types);
        assertNotNull("the first category's list", list);
        BaseQuickAdapter<?, ?> sounds = ToolVideoSetTest.adapterIn(list.requireView());
        assertFalse(sounds.getData().isEmpty());
        SoundTypeListBean.Result.Data.Data_2 first = (SoundTypeListBean.Result.Data.Data_2) sounds.getData().get(0);

        // A tap previews the sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.audiourl), new ShadowMediaPlayer.MediaInfo(3000, 0));
        sounds.getOnItemClickListener().onItemClick(sounds, list.requireView(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.isPlay());

        // Its set button asks for the sound types, then downloads and sets it.
        View set = new View(activity);
        set.setId(R.id.tvSetSound);
        sounds.getOnItemChildClickListener().onItemChildClick(sounds, set, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getWindow().getDecorView().findViewById(R.id.tvSubmit).performClick();
        ServerRule.await(() -> first.title.equals(SpHelper.INSTANCE.getString("SET_SOUND_NAME", "")));
        assertEquals(first.title, SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void expandedGridOpensTheTappedCategoryPastTheMoreCell() throws Exception {
        ToolSoundTypeFragment types = new ToolSoundTypeFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, types).commitNow();
        ServerRule.await(() -> list(types) != null);
        // six sound categories come in, as the server's answer would
        List<SoundTypeBean.Result.Data.Data_2.Col> cols = new ArrayList<>();
        for (int i = 0; i < 6; i++) cols.add(new SoundTypeBean.Result.Data.Data_2.Col("s" + i, "铃声" + i, "sound" + i, false));
        SoundTypeBean.Result answer = new SoundTypeBean.Result();
        answer.getData().getData().setCols(cols);
        new ViewModelProvider(types).get(SoundTypeViewModel.class).getSoundType().setValue(answer);
        BaseQuickAdapter<?, ?> grid = ToolVideoSetTest.adapterIn(types.requireView());
        ServerRule.await(() -> grid.getData().size() == 5);

        grid.getOnItemClickListener().onItemClick(grid, types.requireView(), 4);   // 更多
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("铃声4", ((SoundTypeBean.Result.Data.Data_2.Col) grid.getData().get(5)).getName());
        grid.getOnItemClickListener().onItemClick(grid, types.requireView(), 5);   // the sixth cell
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sound4", SpHelper.INSTANCE.getString("SOUND_TYPE", ""));
    }

    private static Fragment list(ToolSoundTypeFragment types) {
        for (Fragment f : types.getChildFragmentManager().getFragments()) {
            if (f instanceof ToolSoundTypeListFragment && f.getView() != null) return f;
        }
        return null;
    }
}
