package com.garrilix.norrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.common.service.LiveWallpaperService;
import com.garrilix.norrelix.activity.ToolVideoPlayActivity;
import com.garrilix.norrelix.fragment.ToolVideoTypeFragment;
import com.garrilix.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.SpHelper;

/** H2-H5: the tool player sets the video as call show, wallpaper or ringtone, and keeps collects and likes on the server. */
@RunWith(RobolectricTestRunner.class)
public class ToolVideoSetTest {
    @Rule public ServerRule server = new ServerRule();

    private Activity player;
    private String name;
    private File cached;

    /** Opens the player the way the category list does, with the video already downloaded once. */
    @Before
    public void openPlayer() throws Exception {
        ToolVideoTypeFragment types = new ToolVideoTypeFragment();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, types).commitNow();
        ServerRule.await(() -> {
            if (types.getChildFragmentManager().getFragments().isEmpty()) return false;
            View v = types.getChildFragmentManager().getFragments().get(0).getView();
            return v != null && adapterIn(v) != null && adapterIn(v).getData().size() > 0;
        });
        View list = types.getChildFragmentManager().getFragments().get(0).requireView();
        BaseQuickAdapter<?, ?> videos = adapterIn(list);
        videos.getOnItemClickListener().onItemClick(videos, list, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        name = ((com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2) videos.getData().get(0)).getNm();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String url = ((com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2) videos.getData().get(0)).getUrl();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        player = Robolectric.buildActivity(ToolVideoPlayActivity.class, intent).setup().get();
        idle();
        cached = new File(player.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jlCallShow/" + url.substring(url.lastIndexOf('/') + 1));
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[64]);
    }

    @Test
    public void callShowWithRingtoneStoresTheVideoAndSetsTheRingtone() throws Exception {
        tap(R.id.videoSetTv);
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.selectContactTv).performClick();
        tips.findViewById(R.id.selectAllTv).performClick();
        tips.findViewById(R.id.setTv).performClick();
        idle();
        assertEquals(cached.getAbsolutePath(), SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""));
        assertEquals(name, SpHelper.INSTANCE.getString("SET_CALL_SHOW_NAME", ""));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void callShowVideoOnlyLeavesTheRingtone() throws Exception {
        tap(R.id.videoSetTv);
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.selectContactTv).performClick();
        tips.findViewById(R.id.selectOnlyTv).performClick();
        tips.findViewById(R.id.setTv).performClick();
        idle();
        assertEquals(cached.getAbsolutePath(), SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void wallpaperOpensTheLiveWallpaperChooserForTheVideo() throws Exception {
        tap(R.id.setWallpaperTv);
        Intent chooser = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());
        assertEquals(cached.getAbsolutePath(), SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", ""));
        // applied in the chooser: the file becomes the current wallpaper
        com.garrilix.run.WallpaperManagerShadow.applyAppsLiveWallpaper(player);
        shadowOf(player).receiveResult(chooser, android.app.Activity.RESULT_OK, null);
        assertEquals(cached.getAbsolutePath(), SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH_CURRENT", ""));
    }

    @Test
    public void ringtoneThroughTheSoundTypeDialog() throws Exception {
        tap(R.id.setRingTv);
        View decor = player.getWindow().getDecorView();
        // only the alarm sound is chosen
        decor.findViewById(R.id.tvPhoneRing).performClick();
        decor.findViewById(R.id.tvAlarmRing).performClick();
        decor.findViewById(R.id.tvSubmit).performClick();
        idle();
        assertEquals(cached.getAbsolutePath(), SpHelper.INSTANCE.getString("KEY_RING_SAVE_PATH", ""));
        assertEquals(name, SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_ALARM));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE));
        // a toast after the result tip shows its own text
        tap(R.id.setCollectTv);
        ServerRule.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storagePromptShowsTheTextsOfItsSet() throws Exception {
        shadowOf(player.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(R.id.setWallpaperTv);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_cancel).performClick();
        tap(R.id.setRingTv);
        player.getWindow().getDecorView().findViewById(R.id.tvSubmit).performClick();
        idle();
        assertTrue(prompt.isShowing());
        assertEquals("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限",
                ((TextView) prompt.findViewById(R.id.contentTv)).getText().toString());
    }

    @Test
    public void collectAndLikeAreAnsweredByTheServer() throws Exception {
        tap(R.id.setCollectTv);
        ServerRule.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tap(R.id.setLikeTv);
        ServerRule.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        tap(R.id.setCollectTv);
        ServerRule.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a button of the first page; the click gate wants 0.7 s of wall time between taps. */
    private void tap(int id) throws InterruptedException {
        Thread.sleep(750);
        idle();
        RecyclerView pages = (RecyclerView) pager(player.getWindow().getDecorView()).getChildAt(0);
        View button = pages.getChildAt(0).findViewById(id);
        assertTrue(button.performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ViewPager2 pager(View root) {
        if (root instanceof ViewPager2) return (ViewPager2) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ViewPager2 p = pager(((ViewGroup) root).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    public static BaseQuickAdapter<?, ?> adapterIn(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof BaseQuickAdapter) {
            return (BaseQuickAdapter<?, ?>) ((RecyclerView) root).getAdapter();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                BaseQuickAdapter<?, ?> a = adapterIn(((ViewGroup) root).getChildAt(i));
                if (a != null) return a;
            }
        }
        return null;
    }
}
