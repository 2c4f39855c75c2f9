package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SpHelper;
import unnamed.UserInfoManager;

/** E1/E2: the user page lists the server's about rows, counts the permissions to enable, and keeps its switches. */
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
}
