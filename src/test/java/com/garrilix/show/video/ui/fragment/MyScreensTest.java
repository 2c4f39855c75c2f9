package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentMyCallShowBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.garrilix.show.video.ui.adapter.MyCollectAdapter;
import com.garrilix.show.video.ui.dialog.VideoLoopBannerDialog;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SpHelper;

/** B8 my collection and its tap into the player, B9 my call-show, B7 the daily banner, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static List<VideoTypeListBean.Result.Data.Data_2> category(String id) throws Exception {
        VideoTypeListViewModel vm = new VideoTypeListViewModel();
        vm.getVideoTypeList(true, id, "20");
        ServerRule.await(() -> vm.getVideoTypeListResult().getValue() != null);
        return vm.getVideoTypeListResult().getValue().getList();
    }

    /** Opens fragment through BaseReplaceFragmentActivity as the app does. */
    private static Activity host(androidx.fragment.app.Fragment fragment) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BaseReplaceFragmentActivity.Companion.startFragment(fragment, from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The user's first collected video, kept through the player's view model as its collect icon does. */
    private VideoTypeListBean.Result.Data.Data_2 collectOne() throws Exception {
        // The config makes the user the server knows the collection by.
        rule.requestConfig();
        VideoTypeListBean.Result.Data.Data_2 video = category("1").get(0);
        VideoPlayViewModel vm = new VideoPlayViewModel();
        vm.requestStoreVideo(new Gson().toJson(video), "1");
        ServerRule.await(() -> vm.getStoreVideoResult().getValue() != null);
        return video;
    }

    @Test
    public void aCollectedVideoIsListed() throws Exception {
        VideoTypeListBean.Result.Data.Data_2 video = collectOne();
        Activity activity = host(new MyCollectFragment());
        RecyclerView list = activity.findViewById(R.id.rvMyCollect);
        MyCollectAdapter adapter = (MyCollectAdapter) list.getAdapter();
        ServerRule.await(() -> { idle(); return !adapter.getData().isEmpty(); });
        assertEquals(1, adapter.getData().size());
        assertEquals(video.getId(), adapter.getData().get(0).getVedioId());
        // The cover lies under the title bar, its delete mark shows beside it.
        idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        UserScreenTest.assertApart(activity.findViewById(R.id.title_bar), row.findViewById(R.id.ivCollectPic), row.findViewById(R.id.ivCollectDel));
        assertNotNull(((ImageView) row.findViewById(R.id.ivCollectDel)).getDrawable());
    }

    @Test
    public void tappingACollectedVideoOpensThePlayerWithTheList() throws Exception {
        VideoTypeListBean.Result.Data.Data_2 video = collectOne();
        Activity activity = host(new MyCollectFragment());
        RecyclerView list = activity.findViewById(R.id.rvMyCollect);
        ServerRule.await(() -> {
            idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && row.getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(-2, intent.getIntExtra("currentPage", 0)); // a list that can't be refreshed
        VideoTypeListBean.Result.Data.Data_2[] videos =
                new Gson().fromJson(intent.getStringExtra("bean"), VideoTypeListBean.Result.Data.Data_2[].class);
        assertEquals(1, videos.length);
        assertEquals(video.getUrl(), videos[0].getUrl());
        assertEquals("1", videos[0].is_store());
    }

    @Test
    public void myCallShowShowsTheSetName() {
        SpHelper.INSTANCE.putString("SET_CALL_SHOW_NAME", "夏日海风");
        Activity activity = host(new MyCallShowFragment());
        assertTrue(shows(activity.findViewById(android.R.id.content), "夏日海风"));
        // Each name under its label, each button with a word, all apart and under the title bar.
        FragmentMyCallShowBinding b = DataBindingUtil.findBinding(activity.findViewById(R.id.textView3));
        UserScreenTest.assertApart(activity.findViewById(R.id.title_bar), activity.findViewById(R.id.textView3), b.textViewOne,
                b.shapeTextViewOne, activity.findViewById(R.id.textView4), b.textViewTwo, b.shapeTextViewTwo);
        for (TextView t : new TextView[]{activity.findViewById(R.id.textView3), activity.findViewById(R.id.textView4), b.shapeTextViewOne, b.shapeTextViewTwo})
            assertFalse(t.getText().toString().isEmpty());
    }

    @Test
    public void theBannerShowsTheServersVideos() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        SpHelper.INSTANCE.putBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE", false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoLoopBannerDialog dialog = new VideoLoopBannerDialog(activity, new ArrayList<>(Arrays.asList("1")));
        new XPopup.Builder(activity).asCustom(dialog).show();
        ViewPager2 pager = (ViewPager2) ((ViewGroup) dialog.findViewById(R.id.xBanner)).getChildAt(0);
        ServerRule.await(() -> { idle(); return pager.getAdapter().getItemCount() > 0; });
        assertEquals(Math.min(12, category("1").size()), pager.getAdapter().getItemCount());

        // the next round is past the category's last page: it is dropped, its covers stay and there is no more
        dialog.findViewById(R.id.ivSwiper).performClick();
        ServerRule.await(() -> { idle(); return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()); });
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(Math.min(12, category("1").size()), pager.getAdapter().getItemCount());
    }
}
