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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.norrelix.fragment.ToolSoundTypeFragment;
import com.garrilix.norrelix.fragment.ToolSoundTypeListFragment;
import com.garrilix.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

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

    private static Fragment list(ToolSoundTypeFragment types) {
        for (Fragment f : types.getChildFragmentManager().getFragments()) {
            if (f instanceof ToolSoundTypeListFragment && f.getView() != null) return f;
        }
        return null;
    }
}
