package com.garrilix.show.video.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.server.ServerRule;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentPayForVipBinding;
import com.garrilix.show.video.viewmodel.PayForVipViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.SpHelper;
import unnamed.UserInfoManager;

/** D1: buying VIP on the pay screen; the pay stand-ins answer unpaid, so the user stays non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void anUnpaidPurchaseOnTheScreenKeepsTheUserNonVip() throws Exception {
        UserInfoManager.getInstance().saveUid("");
        BaseReplaceFragmentActivity page = SoundScreensTest.open(new PayForVipFragment());
        TextView price = page.findViewById(R.id.tvPayPrice);
        ServerRule.await(() -> price.getText().length() > 0);
        assertTrue(price.getText().length() > 0);

        ViewGroup root = (ViewGroup) page.findViewById(R.id.nestedScrollView).getParent();
        View payButton = ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1);
        View window = page.getWindow().getDecorView();
        for (int way : new int[] {R.id.tvWeChatPay, R.id.tvALiPay}) {
            payButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            window.findViewById(way).performClick();
            ShadowToast.reset();
            window.findViewById(R.id.tvConfirm).performClick();
            ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(SpHelper.INSTANCE.getBoolean("IS_VIP_MAGIC_CALL_SHOW", false));

        PayForVipViewModel vm = new PayForVipViewModel();
        vm.requestToolUser();
        ServerRule.await(() -> vm.getVipFlag().getValue() != null);
        assertFalse(vm.getVipFlag().getValue());
    }

    /** The prices and 开通 lie below the title bar, and 开通 is a button a finger can hit. */
    @Test
    public void pricesAndOpenButtonSitBelowTheTitleBar() throws Exception {
        UserInfoManager.getInstance().saveUid("");
        BaseReplaceFragmentActivity page = SoundScreensTest.open(new PayForVipFragment());
        TextView price = page.findViewById(R.id.tvPayPrice);
        ServerRule.await(() -> price.getText().length() > 0);
        ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(R.id.nestedScrollView)).getChildAt(0);
        TextView open = (TextView) content.getChildAt(5);
        assertEquals("开通", open.getText().toString());
        int[] bar = new int[2];
        int[] first = new int[2];
        View titleBar = page.findViewById(R.id.titleBar);
        titleBar.getLocationInWindow(bar);
        content.getChildAt(3).getLocationInWindow(first);
        assertTrue(first[1] >= bar[1] + titleBar.getHeight());
        assertTrue(open.getHeight() >= 44 * open.getResources().getDisplayMetrics().density);
        // a VIP's 已开通 stays readable on its button
        FragmentPayForVipBinding b = DataBindingUtil.findBinding(content);
        b.getViewModel().getVipFlag().setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(((GradientDrawable) open.getBackground()).getColor().getDefaultColor(), open.getCurrentTextColor());
    }
}
