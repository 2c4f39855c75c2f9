package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.VideoFeedTest;
import com.garrilix.show.video.ui.adapter.SoundHotAdapter;
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter;
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment;
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment;
import com.garrilix.show.video.viewmodel.SoundTypeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigLoader;
import unnamed.PathUtils;
import unnamed.SpHelper;
import unnamed.UserInfoManager;

/**
 * C1: the ringtone categories fill the pager; a row of a category plays and pauses its preview.
 * C2/D2: a row's set button sets the ringtone (VIP, or a free use through the VIP guide and the reward ad);
 * C3: its colour-ring button opens the ring page; C4: the search bar's page searches the server.
 */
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
        settle();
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
        assertTrue(rows.get(0).isPlay());
        assertEquals(1, players.size());
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!rows.get(0).isPlay() && !player.isPlaying());
    }

    @Test
    public void theCategoriesDeliveredAgainKeepOneTabAndPageEach() throws Exception {
        UserInfoManager.getInstance().saveUid("");
        SoundTypeFragment types = new SoundTypeFragment();
        BaseReplaceFragmentActivity page = open(types);
        ViewPager2 pager = page.findViewById(R.id.vpNews);
        ServerRule.await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) page.findViewById(R.id.magicIndicator)).getNavigator();
        assertEquals(2, tabs.getTitleContainer().getChildCount());

        // the view model's result delivered once more, as to the observer of a recreated view
        SoundTypeViewModel vm = new ViewModelProvider(types).get(SoundTypeViewModel.class);
        vm.getSoundTypeResult().setValue(vm.getSoundTypeResult().getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(2, tabs.getTitleContainer().getChildCount());
    }

    /** A new user with the server's config, storage granted, VIP or not; the first category's list shown. */
    private RecyclerView firstList(boolean vip) throws InterruptedException {
        UserInfoManager.getInstance().saveUid("");
        rule.requestConfig();
        SpHelper.INSTANCE.setBoolean("IS_VIP_MAGIC_CALL_SHOW", vip);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = open(new SoundTypeFragment());
        RecyclerView[] list = {null};
        ServerRule.await(() -> (list[0] = page.findViewById(R.id.rvSound)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0);
        settle();
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        return list[0];
    }

    private BaseReplaceFragmentActivity page;

    /** The list asks for its first page twice (onResume and the refresh): lets the second answer land. */
    private static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the first row; answers the row it was for. */
    private static SoundTypeListBean.Result.Data.Data_2 tap(RecyclerView list, int button) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((SoundTypeListAdapter) list.getAdapter()).getData().get(0);
    }

    /** A dialog fragment of the kind showing anywhere in the fragments of the page, or null. */
    static <T extends DialogFragment> T showing(FragmentManager fm, Class<T> kind) {
        for (Fragment f : fm.getFragments()) {
            if (kind.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return kind.cast(f);
            T inner = f.isAdded() ? showing(f.getChildFragmentManager(), kind) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The download waits 3.5 s after the tap: waits up to 10 s for the ringtone's name. */
    private static void awaitSet(String title) throws InterruptedException {
        for (int i = 0; i < 2; i++) ServerRule.await(() -> title.equals(SpHelper.INSTANCE.getString("SET_SOUND_NAME", "")));
    }

    @Test
    public void aVipSetsARingtoneFromTheList() throws Exception {
        RecyclerView list = firstList(true);
        SoundTypeListBean.Result.Data.Data_2 row = tap(list, R.id.llSSoundTypeListSetSound);
        assertNotNull(showing(page.getSupportFragmentManager(), RewardTipsDialogFragment.class));
        awaitSet(row.title);
        assertEquals(row.title, SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
        assertTrue(new File(PathUtils.getDir(page, "jlCallShow"), row.title).length() > 0);
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(page, RingtoneManager.TYPE_RINGTONE));
        SetResultsDialogFragment result = showing(page.getSupportFragmentManager(), SetResultsDialogFragment.class);
        assertEquals("铃声设置成功！", ((TextView) result.requireView().findViewById(R.id.tipsTv)).getText().toString());
    }

    @Test
    public void aNonVipSpendsItsLastFreeUseWithTheRewardAdThenGetsOnlyTheVipGuide() throws Exception {
        RecyclerView list = firstList(false);
        AppConfigLoader.config.getUserData().setFree_ldx(1);
        SoundTypeListBean.Result.Data.Data_2 row = tap(list, R.id.llSSoundTypeListSetSound);
        ServerRule.await(() -> page.findViewById(R.id.cancelTv) != null);
        assertEquals("(今日剩余1次)", ((TextView) page.findViewById(R.id.tipsTv)).getText().toString());
        page.findViewById(R.id.cancelTv).performClick(); // "use a free set"
        shadowOf(Looper.getMainLooper()).idle();
        RewardTipsDialogFragment tips = showing(page.getSupportFragmentManager(), RewardTipsDialogFragment.class);
        tips.getView().findViewById(R.id.submitTv).performClick();
        ServerRule.await(() -> VideoFeedTest.adShowing(page));
        assertTrue(VideoFeedTest.adShowing(page));
        awaitSet(row.title);
        assertEquals(row.title, SpHelper.INSTANCE.getString("SET_SOUND_NAME", ""));
        assertEquals(0, AppConfigLoader.config.getUserData().getFree_ldx());

        // none left: the guide offers only VIP
        tap(list, R.id.llSSoundTypeListSetSound);
        ServerRule.await(() -> page.findViewById(R.id.cancelTv) != null);
        assertEquals(View.GONE, page.findViewById(R.id.cancelTv).getVisibility());
        assertEquals("去开通", ((TextView) page.findViewById(R.id.submitTv)).getText().toString());
    }

    @Test
    public void theColourRingOpensTheRowsRingPage() throws Exception {
        RecyclerView list = firstList(false);
        SoundTypeListBean.Result.Data.Data_2 row = tap(list, R.id.llSSoundTypeListSetRingtone);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(row.ringUl, row.ringUl.startsWith("http") && row.ringUl.endsWith("/page/colorRing"));
        assertEquals(row.ringUl, web.getStringExtra("Url"));
        assertEquals("RingUl", web.getStringExtra("Task"));
    }

    /** a lies wholly above b on the screen. */
    private static void above(View a, View b) {
        int[] pa = new int[2], pb = new int[2];
        a.getLocationInWindow(pa);
        b.getLocationInWindow(pb);
        assertTrue(a.getHeight() > 0 && pa[1] + a.getHeight() <= pb[1]);
    }

    @Test
    public void theSearchBarAndTheTabsSitAboveTheListsAndTheSearchPageStacksItsViews() throws Exception {
        UserInfoManager.getInstance().saveUid("");
        BaseReplaceFragmentActivity types = open(new SoundTypeFragment());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("搜索铃声", ((TextView) types.findViewById(R.id.tvSearch)).getText().toString());
        assertTrue(types.findViewById(R.id.ivSearch).getWidth() > 0);
        above(types.findViewById(R.id.shapeLayout), types.findViewById(R.id.magicIndicator));
        above(types.findViewById(R.id.magicIndicator), types.findViewById(R.id.vpNews));

        types.findViewById(R.id.shapeLayout).performClick();
        BaseReplaceFragmentActivity search = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        above(search.findViewById(R.id.titleBar), search.findViewById(R.id.clSearchEdit));
        above(search.findViewById(R.id.clSearchEdit), search.findViewById(R.id.tvTitle));
        above(search.findViewById(R.id.tvTitle), search.findViewById(R.id.rvSoundHot));
        ((TextView) search.findViewById(R.id.etSearch)).setText("zzzz"); // no match: the result list with its empty text
        ServerRule.await(() -> search.findViewById(R.id.rvSearchResult).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.findViewById(R.id.clContent).getVisibility());
        above(search.findViewById(R.id.clSearchEdit), search.findViewById(R.id.rvSearchResult));
    }

    @Test
    public void searchShowsTheHotWordsAndTheServersResults() throws Exception {
        UserInfoManager.getInstance().saveUid("");
        BaseReplaceFragmentActivity types = open(new SoundTypeFragment());
        types.findViewById(R.id.shapeLayout).performClick();
        Intent intent = shadowOf(types).getNextStartedActivity();
        BaseReplaceFragmentActivity search = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().get();
        RecyclerView hot = search.findViewById(R.id.rvSoundHot);
        ServerRule.await(() -> hot.getAdapter().getItemCount() > 0);
        List<String> words = ((SoundHotAdapter) hot.getAdapter()).getData();
        assertEquals(List.of("星空", "海浪", "萌猫", "晴天"), words);

        hot.measure(0, 0);
        hot.layout(0, 0, 1080, 1920);
        hot.findViewHolderForAdapterPosition(words.indexOf("晴天")).itemView.performClick();
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        SoundTypeListAdapter found = (SoundTypeListAdapter) results.getAdapter();
        ServerRule.await(() -> !found.getData().isEmpty());
        assertEquals(1, found.getData().size());
        assertEquals("晴天", found.getData().get(0).title);
    }
}
