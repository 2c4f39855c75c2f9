package com.garrilix.show.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.garrilix.common.service.LiveWallpaperService;
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment;
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment;
import com.garrilix.show.video.ui.fragment.PayForVipFragment;
import com.garrilix.show.video.viewmodel.MyCollectViewModel;
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel;
import com.garrilix.common.model.callshow.CollectVideoTypeListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigLoader;
import unnamed.SpHelper;
import unnamed.UserInfoManager;
import xyz.doikki.videoplayer.player.VideoView;

/** B6 then B1-B4: a category opens in the player; its set buttons pass the VIP, reward and ad gates and set. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private VideoTypeListBean.Result.Data.Data_2 first;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<VideoTypeListBean.Result.Data.Data_2> category(String id) throws Exception {
        VideoTypeListViewModel vm = new VideoTypeListViewModel();
        vm.getVideoTypeList(true, id, "20");
        ServerRule.await(() -> vm.getVideoTypeListResult().getValue() != null);
        return vm.getVideoTypeListResult().getValue().getList();
    }

    /** A new user's config from the server, then the player on category 1 at its first video. */
    private Activity player(boolean vip, int freeUses) throws Exception {
        user(vip, freeUses);
        List<VideoTypeListBean.Result.Data.Data_2> videos = category("1");
        first = videos.get(0);
        return open(videos, 0);
    }

    private void user(boolean vip, int freeUses) throws Exception {
        UserInfoManager.getInstance().saveUid("");
        rule.requestConfig();
        AppConfigLoader.config.getUserData().setFree_ldx(freeUses);
        SpHelper.INSTANCE.setBoolean("IS_VIP_MAGIC_CALL_SHOW", vip);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** What a category's tap does: VideoPlayActivity.start with the list, then the player runs. */
    private static Activity open(List<VideoTypeListBean.Result.Data.Data_2> videos, int index) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayActivity.start(from, index, videos, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        idle(500);
        return activity;
    }

    /** The reward tips, a dialog fragment of the player's fragment, or null. */
    private static RewardTipsDialogFragment rewardTips(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof RewardTipsDialogFragment && ((RewardTipsDialogFragment) c).isShowing())
                    return (RewardTipsDialogFragment) c;
        return null;
    }

    private static View vipGuide(Activity activity) {
        return activity.findViewById(R.id.vipDesTv);
    }

    /** Taps "set call show" on the video in front; the VIP guide or the reward tips answer. */
    private static void tapSet(Activity activity) throws InterruptedException {
        tap(activity, R.id.videoSetTv);
        ServerRule.await(() -> vipGuide(activity) != null || rewardTips(activity) != null);
    }

    /** The set-result dialog's text once it shows. */
    private static String result(Activity activity) throws InterruptedException {
        TextView[] tips = {null};
        ServerRule.await(() -> {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof SetResultsDialogFragment && c.getView() != null)
                        tips[0] = c.getView().findViewById(R.id.tipsTv);
            return tips[0] != null;
        });
        return tips[0].getText().toString();
    }

    /** Taps a button of the video in front, past the app's click throttle. */
    private static void tap(Activity activity, int button) throws InterruptedException {
        Thread.sleep(1100);
        activity.findViewById(button).performClick();
    }

    /** A VIP taps a set button: the reward tips, whose confirm goes on without an ad. */
    private static void vipSets(Activity activity, int button) throws InterruptedException {
        tap(activity, button);
        ServerRule.await(() -> rewardTips(activity) != null);
        rewardTips(activity).getView().findViewById(R.id.submitTv).performClick();
    }

    private static String savedCallShow() throws InterruptedException {
        ServerRule.await(() -> !SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "").isEmpty());
        return SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "");
    }

    /** The reward ad stand-in lies over the screen as a view saying "AD". */
    private static boolean adShowing(View v) {
        if (v instanceof TextView && "AD".contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (adShowing(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    public static boolean adShowing(Activity activity) {
        return adShowing(activity.findViewById(android.R.id.content));
    }

    @Test
    public void aCategoryOpensInThePlayer() throws Exception {
        List<VideoTypeListBean.Result.Data.Data_2> videos = category("1");
        assertTrue(videos.size() > 1);
        Activity activity = open(videos, 1);
        ViewPager2 pager = activity.findViewById(R.id.videoDetailsVp2);
        assertEquals(videos.size(), pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theFeedPagesUpAndItsTextsAreWhiteOnTheVideo() throws Exception {
        Activity activity = open(category("1"), 0);
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, ((ViewPager2) activity.findViewById(R.id.videoDetailsVp2)).getOrientation());
        for (int id : new int[]{R.id.videoTitleTv, R.id.videoAuthorTv, R.id.setWallpaperTv, R.id.setRingTv, R.id.videoSetPreTv, R.id.videoSetTv})
            assertEquals(Color.WHITE, ((TextView) activity.findViewById(id)).getCurrentTextColor());
    }

    @Test
    public void aNonVipWithoutFreeUsesGetsOnlyTheVipGuide() throws Exception {
        Activity activity = player(false, 0);
        tapSet(activity);
        assertNotNull(vipGuide(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.cancelTv).getVisibility());
        assertEquals("去开通", ((TextView) activity.findViewById(R.id.submitTv)).getText().toString());
        assertNull(rewardTips(activity));
        activity.findViewById(R.id.submitTv).performClick(); // "open VIP": the embedded pay panel
        idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flVideoPlayPayContent).getVisibility());
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.flVideoPlayPayContent) instanceof PayForVipFragment);
        assertEquals("", SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""));
    }

    @Test
    public void aRewardAdCompletesThePendingSet() throws Exception {
        Activity activity = player(false, 3);
        tapSet(activity);
        activity.findViewById(R.id.cancelTv).performClick(); // the VIP guide's "use a free set" choice
        ServerRule.await(() -> rewardTips(activity) != null);
        rewardTips(activity).getView().findViewById(R.id.submitTv).performClick();
        ServerRule.await(() -> adShowing(activity));
        assertTrue(adShowing(activity));
        assertEquals("", SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""));
        idle(3500); // the ad closes with its reward
        assertTrue(new File(savedCallShow()).isFile());
    }

    @Test
    public void aVipSkipsTheGuideAndTheAd() throws Exception {
        Activity activity = player(true, 0);
        tapSet(activity);
        assertNull(vipGuide(activity));
        rewardTips(activity).getView().findViewById(R.id.submitTv).performClick();
        assertFalse(adShowing(activity));
        assertTrue(new File(savedCallShow()).isFile());
        assertTrue(savedCallShow().contains("/jlCallShow/"));
        assertEquals(first.getNm(), SpHelper.INSTANCE.getString("SET_CALL_SHOW_NAME", ""));
        assertEquals(first.getUrl(), SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", ""));
        assertEquals("来电秀设置成功,快去体验吧~", result(activity));
    }

    @Test
    public void aVipSetsTheLiveWallpaperThroughThePicker() throws Exception {
        Activity activity = player(true, 0);
        vipSets(activity, R.id.setWallpaperTv);
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName service = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());
        String file = picker.getStringExtra("wallpaper_filepath");
        assertTrue(new File(file).isFile());
        assertEquals(file, SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", ""));
        // back from the picker without applying it: the app says so and keeps no current wallpaper
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null);
        idle(100);
        assertEquals("壁纸还没有设置成功哦！", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH_CURRENT", ""));
        // applied: the result dialog, and the file becomes the current wallpaper
        com.garrilix.run.WallpaperManagerShadow.applyAppsLiveWallpaper(activity);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null);
        assertEquals("壁纸设置成功！", result(activity));
        assertEquals(file, SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH_CURRENT", ""));
    }

    @Test
    public void aVipSetsTheVideosSoundAsRingtone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        Activity activity = player(true, 0);
        vipSets(activity, R.id.setRingTv);
        assertEquals("铃声设置成功！", result(activity));
        String file = SpHelper.INSTANCE.getString("KEY_RING_SAVE_PATH", "");
        assertTrue(new File(file).isFile());
        assertEquals(first.getNm(), SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void storageGrantedInTheAskSetsTheRingtoneWhenWriteSettingsIsAllowed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        Activity activity = player(true, 0);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        vipSets(activity, R.id.setRingTv);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick(); // the app's ask: confirm
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(ask.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED}); // the system dialog: allow
        assertEquals("铃声设置成功！", result(activity));
        assertEquals(first.getNm(), SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aFullScreenAdComesBeforeANonVipsRingtone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        Activity activity = player(false, 3);
        AppConfigLoader.config.setSsp_is_view(true);
        tap(activity, R.id.setRingTv);
        ServerRule.await(() -> vipGuide(activity) != null);
        activity.findViewById(R.id.cancelTv).performClick(); // use a free set
        ServerRule.await(() -> rewardTips(activity) != null);
        rewardTips(activity).getView().findViewById(R.id.submitTv).performClick();
        idle(3500); // the reward ad closes with its reward; the full-screen ad comes on
        assertTrue(adShowing(activity));
        assertEquals("", SpHelper.INSTANCE.getString("KEY_RING_SAVE_PATH", ""));
        idle(3500); // it closes: the ringtone is set
        assertFalse(adShowing(activity));
        assertEquals("铃声设置成功！", result(activity));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals(2, AppConfigLoader.config.getUserData().getFree_ldx()); // one free use spent
    }

    @Test
    public void aNonVipGetsAnInterstitialEveryCpRatePages() throws Exception {
        user(false, 3);
        AppConfigLoader.config.setSsp_cp_switch(true);
        AppConfigLoader.config.setSsp_cp_rate(2);
        Activity activity = open(category("1"), 0);
        ViewPager2 pager = activity.findViewById(R.id.videoDetailsVp2);
        pager.setCurrentItem(1, false);
        idle(500);
        assertFalse(adShowing(activity));
        pager.setCurrentItem(2, false);
        idle(500);
        assertTrue(adShowing(activity));
        idle(3500); // it closes, and the video plays on
        assertFalse(adShowing(activity));
        assertEquals(VideoView.STATE_PLAYING, videoView(activity.findViewById(android.R.id.content)).getCurrentPlayState());
        pager.setCurrentItem(1, false); // back and again: a page gets its interstitial once
        idle(500);
        pager.setCurrentItem(2, false);
        idle(500);
        assertFalse(adShowing(activity));
    }

    @Test
    public void aVipGetsNoInterstitial() throws Exception {
        user(true, 0);
        AppConfigLoader.config.setSsp_cp_switch(true);
        AppConfigLoader.config.setSsp_cp_rate(2);
        Activity activity = open(category("1"), 0);
        ViewPager2 pager = activity.findViewById(R.id.videoDetailsVp2);
        pager.setCurrentItem(2, false);
        idle(500);
        assertFalse(adShowing(activity));
    }

    @Test
    public void aVipWhoWantsFullScreenAdsSeesOneBeforeTheCallShow() throws Exception {
        Activity activity = player(true, 0);
        SpHelper.INSTANCE.setBoolean("IS_VIP_SHOW_FULL_AD", true); // the config's vip_qp_switch
        vipSets(activity, R.id.videoSetTv);
        idle(100);
        assertTrue(adShowing(activity));
        assertEquals("", SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""));
        idle(3500);
        assertTrue(new File(savedCallShow()).isFile());
    }

    @Test
    public void theCollectIconKeepsAndDropsTheVideoOnTheServer() throws Exception {
        Activity activity = player(false, 0);
        tap(activity, R.id.setCollectTv);
        ServerRule.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(first.getId()), collected());
        tap(activity, R.id.setCollectTv);
        ServerRule.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), collected());
    }

    /** The ids of the user's collection as My Collect loads it. */
    private static List<String> collected() throws InterruptedException {
        MyCollectViewModel vm = new MyCollectViewModel();
        vm.requestVideoTypeList();
        ServerRule.await(() -> vm.getCollectTypes().getValue() != null);
        List<String> ids = new ArrayList<>();
        for (CollectVideoTypeListBean.Result.St st : vm.getCollectTypes().getValue()) ids.add(st.getVedioId());
        return ids;
    }

    private static VideoView videoView(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView found = videoView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
