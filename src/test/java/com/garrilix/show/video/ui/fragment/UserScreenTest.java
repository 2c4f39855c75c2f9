package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.model.callshow.CallShowToolUserBean;
import com.garrilix.common.utils.AppUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.adapter.UserAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.SpHelper;
import unnamed.UserInfoManager;

/** E1/E2/E3: the user page lists the server's about rows, counts the permissions to enable, keeps its switches and opens
 * the about page. */
@RunWith(RobolectricTestRunner.class)
public class UserScreenTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void badgeListAndSwitches() throws Exception {
        UserInfoManager.getInstance().saveUid("");
        BaseReplaceFragmentActivity page = SoundScreensTest.open(new UserFragment());
        RecyclerView rows = page.findViewById(R.id.rvSetting);
        ServerRule.await(() -> rows.getAdapter().getItemCount() > 0);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        String badge = ((TextView) page.findViewById(R.id.textShape)).getText().toString();
        assertTrue(badge, badge.matches("[1-9]\\d*项待开启"));

        SwitchCompat sound = page.findViewById(R.id.swSound);
        SwitchCompat show = page.findViewById(R.id.swShow);
        assertTrue(show.isChecked());
        sound.performClick();
        assertTrue(SpHelper.INSTANCE.getBoolean("IS_WALLPAPER_AUDIO", false));

        // turning the call-show off asks first; cancel puts the switch back, confirm keeps it off
        View window = page.getWindow().getDecorView();
        show.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        window.findViewById(R.id.tv_cancel).performClick();
        assertTrue(show.isChecked());
        assertTrue(SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", false));
        show.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        window.findViewById(R.id.tv_confirm).performClick();
        assertFalse(show.isChecked());
        assertFalse(SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true));
    }

    /** D1/G1 reach: the VIP, 我的来电秀, 我的收藏 and permission entries and the switch labels are seen apart and tapped. */
    @Test
    public void entriesAndLabelsShowApart() throws Exception {
        UserInfoManager.getInstance().saveUid("");
        BaseReplaceFragmentActivity page = SoundScreensTest.open(new UserFragment());
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.imageFirst, R.id.imageSecond, R.id.imageThird, R.id.rootLayout, R.id.textSecond, R.id.titleText, R.id.subtitleText,
                R.id.textView5, R.id.swSound, R.id.textView6, R.id.swShow};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) views[i] = page.findViewById(ids[i]);
        assertApart(views);
        for (int id : new int[]{R.id.imageFirst, R.id.imageSecond, R.id.imageThird, R.id.rootLayout})
            assertTrue(page.findViewById(id).isClickable());
        for (int id : new int[]{R.id.textView5, R.id.textView6})
            assertFalse(((TextView) page.findViewById(id)).getText().toString().isEmpty());
    }

    /** Each view is shown with a size, and none lies on another. */
    static void assertApart(View... views) {
        Rect[] at = new Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            int[] xy = new int[2];
            views[i].getLocationOnScreen(xy);
            at[i] = new Rect(xy[0], xy[1], xy[0] + views[i].getWidth(), xy[1] + views[i].getHeight());
            assertTrue(views[i].isShown() && !at[i].isEmpty());
            for (int j = 0; j < i; j++) assertFalse(at[i] + " on " + at[j], Rect.intersects(at[i], at[j]));
        }
    }

    /** The first view under v that shows the text. */
    private static View withText(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheStoredPages() throws Exception {
        rule.server.config().addProperty("toolSwitch", 0); // the show flow's rows
        UserInfoManager.getInstance().saveUid("");
        BaseReplaceFragmentActivity user = SoundScreensTest.open(new UserFragment());
        RecyclerView rows = user.findViewById(R.id.rvSetting);
        ServerRule.await(() -> rows.getAdapter().getItemCount() > 0);
        int about = -1;
        for (CallShowToolUserBean.Result.About row : ((UserAdapter) rows.getAdapter()).getData()) {
            if (row.getText().equals("关于我们")) about = ((UserAdapter) rows.getAdapter()).getData().indexOf(row);
            assertFalse(row.getText(), row.getText().equals("清除缓存"));
        }
        assertTrue(about >= 0);
        assertTrue(SpHelper.INSTANCE.getString("注销", "").startsWith("http"));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        rows.findViewHolderForAdapterPosition(about).itemView.performClick();
        Intent intent = shadowOf(user).getNextStartedActivity();
        BaseReplaceFragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().get();
        assertEquals("当前版本 v" + AppUtils.getVersionName(page),
                ((TextView) page.findViewById(R.id.tvVersion)).getText().toString());

        View root = page.findViewById(android.R.id.content);
        assertApart(page.findViewById(R.id.titleBar), page.findViewById(R.id.tvVersion),
                withText(root, "用户协议"), withText(root, "隐私政策"), withText(root, "注销账号"));
        for (String link : new String[]{"用户协议", "隐私政策"}) {
            String url = SpHelper.INSTANCE.getString(link, "");
            assertTrue(link, url.startsWith("http"));
            withText(root, link).performClick();
            Intent web = shadowOf(page).getNextStartedActivity();
            assertNotNull(link, web);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(url, web.getStringExtra("Url"));
            assertEquals(link, web.getStringExtra("Title"));
        }
    }
}
