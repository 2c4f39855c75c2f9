package com.garrilix.norrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.common.model.callshow.VideoTypeBean;
import com.garrilix.norrelix.activity.ToolVideoPlayActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.norrelix.databinding.FragmentAboutUsToolBinding;
import com.garrilix.norrelix.fragment.ToolAboutUsFragment;
import com.garrilix.norrelix.fragment.ToolMyCollectFragment;
import com.garrilix.norrelix.fragment.ToolSettingFragment;
import com.garrilix.norrelix.fragment.ToolUserFragment;
import com.garrilix.norrelix.fragment.ToolVideoTypeFragment;
import com.garrilix.norrelix.fragment.ToolVideoTypeListFragment;
import com.garrilix.norrelix.viewModel.VideoTypeViewModel;
import com.garrilix.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SpHelper;

/** The tool flow's tabs against the server replacement: categories open the player, the user page its screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolFlowTest {
    @Rule public ServerRule server = new ServerRule();

    private AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void categoryListTapOpensThePlayer() throws Exception {
        ToolVideoTypeFragment types = new ToolVideoTypeFragment();
        AppCompatActivity activity = host(types);
        BaseQuickAdapter<?, ?> chips = ToolVideoSetTest.adapterIn(types.requireView());
        ServerRule.await(() -> chips.getData().size() > 0 && !types.getChildFragmentManager().getFragments().isEmpty());
        assertFalse("categories", chips.getData().isEmpty());
        Fragment list = types.getChildFragmentManager().getFragments().get(0);
        assertEquals(ToolVideoTypeListFragment.class, list.getClass());
        BaseQuickAdapter<?, ?> videos = ToolVideoSetTest.adapterIn(list.requireView());
        ServerRule.await(() -> videos.getData().size() > 0);
        assertFalse("videos of the first category", videos.getData().isEmpty());
        videos.getOnItemClickListener().onItemClick(videos, list.requireView(), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ToolVideoPlayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userPageKeepsTheServerLinksAndListsTheRest() throws Exception {
        ToolUserFragment user = new ToolUserFragment();
        host(user);
        BaseQuickAdapter<?, ?> items = ToolVideoSetTest.adapterIn(user.requireView());
        ServerRule.await(() -> items.getData().size() > 0);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Object item : items.getData()) texts.add(((com.garrilix.common.model.callshow.CallShowToolUserBean.Result.About) item).getText());
        // The agreement link goes to the about page's store, the cache row stays on the list.
        assertTrue(texts.toString(), texts.contains("清除缓存"));
        assertFalse(texts.contains("用户协议"));
        assertTrue(unnamed.SpHelper.INSTANCE.getString("用户协议", "").contains("/page/"));
        assertTrue(unnamed.SpHelper.INSTANCE.getString("应用权限说明", "").contains("/page/"));
    }

    @Test
    public void aboutPageOpensTheServersSdkList() throws Exception {
        ToolUserFragment user = new ToolUserFragment();
        host(user);
        BaseQuickAdapter<?, ?> items = ToolVideoSetTest.adapterIn(user.requireView());
        ServerRule.await(() -> items.getData().size() > 0);
        ToolAboutUsFragment about = new ToolAboutUsFragment();
        AppCompatActivity activity = host(about);
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        about.requireView().findViewsWithText(rows, "第三方SDK列表", android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.view.View) rows.get(0).getParent()).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(com.garrilix.common.webview.WebViewActivity.class.getName(), web.getComponent().getClassName());
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(web.getStringExtra("Url")).openConnection();
        assertEquals(200, page.getResponseCode());
    }

    @Test
    public void userRowsOpenAboutSettingsAndLikes() throws Exception {
        ToolUserFragment user = new ToolUserFragment();
        AppCompatActivity activity = host(user);
        BaseQuickAdapter<?, ?> items = ToolVideoSetTest.adapterIn(user.requireView());
        ServerRule.await(() -> items.getData().size() > 0);
        String[] rows = {"关于我们", "设置", "我的喜欢"};
        Class<?>[] screens = {ToolAboutUsFragment.class, ToolSettingFragment.class, ToolMyCollectFragment.class};
        for (int r = 0; r < rows.length; r++) {
            int position = -1;
            for (int i = 0; i < items.getData().size(); i++) {
                if (rows[r].equals(((com.garrilix.common.model.callshow.CallShowToolUserBean.Result.About) items.getData().get(i)).getText())) position = i;
            }
            assertTrue(rows[r], position >= 0);
            items.getOnItemClickListener().onItemClick(items, user.requireView(), position);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(BaseReplaceFragmentActivity.class.getName(), next.getComponent().getClassName());
            BaseReplaceFragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, next).setup().get();
            Fragment screen = page.getSupportFragmentManager().getFragments().get(0);
            assertEquals(screens[r], screen.getClass());
            if (r == 0) {
                // the about page shows the manifest's version
                FragmentAboutUsToolBinding about = DataBindingUtil.getBinding(screen.requireView());
                assertEquals("版本：v1.0.0", about.versionText.getText().toString());
            }
        }
    }

    @Test
    public void hiddenCategoryChosenThenCollapsedKeepsItsTabAndTheFullList() throws Exception {
        ToolVideoTypeFragment types = new ToolVideoTypeFragment();
        host(types);
        BaseQuickAdapter<?, ?> chips = ToolVideoSetTest.adapterIn(types.requireView());
        ServerRule.await(() -> chips.getData().size() > 0 && !types.getChildFragmentManager().getFragments().isEmpty());
        // a catalogue of seven categories comes in, as the server's answer would
        java.util.List<VideoTypeBean.Result.Data.Data_2.Col> cols = new java.util.ArrayList<>();
        for (int i = 0; i < 7; i++) cols.add(new VideoTypeBean.Result.Data.Data_2.Col("" + (i + 1), "分类" + i, "type" + i, "", "", false));
        VideoTypeBean.Result answer = new VideoTypeBean.Result();
        answer.getData().getData().setCols(cols);
        new ViewModelProvider(types).get(VideoTypeViewModel.class).getVideoTypeResultLiveData().setValue(answer);
        ServerRule.await(() -> chips.getData().size() == 6);

        tapChip(types, chips, 5);                 // 更多
        tapChip(types, chips, 7);                 // the last, hidden category; the grid collapses
        assertEquals("type6", SpHelper.INSTANCE.getString("VIDEO_TYPE", ""));
        assertEquals("分类6", ((VideoTypeBean.Result.Data.Data_2.Col) chips.getData().get(4)).getName());
        tapChip(types, chips, 4);                 // the chosen category, now in slot 4
        assertEquals("type6", SpHelper.INSTANCE.getString("VIDEO_TYPE", ""));

        tapChip(types, chips, 5);                 // 更多: every category once, in the server's order
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object col : chips.getData()) names.add(((VideoTypeBean.Result.Data.Data_2.Col) col).getName());
        assertEquals(java.util.Arrays.asList("分类0", "分类1", "分类2", "分类3", "分类4", "收起", "分类5", "分类6"), names);
    }

    private static void tapChip(ToolVideoTypeFragment types, BaseQuickAdapter<?, ?> chips, int position) {
        chips.getOnItemClickListener().onItemClick(chips, types.requireView(), position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
