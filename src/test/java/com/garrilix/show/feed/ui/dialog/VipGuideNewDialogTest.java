package com.garrilix.show.feed.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garrilix.common.bean.TanchuangInfoBean;
import com.garrilix.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** "Watch an ad to set for free" needs free uses left; the reward of the ad then runs the set action (callback 2). */
@RunWith(RobolectricTestRunner.class)
public class VipGuideNewDialogTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void freeSetNeedsUsesLeftAndThenTheAdsReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> calls = new ArrayList<>();
        VipGuideNewDialog dialog = new VipGuideNewDialog(activity, new VipGuideDialogParams(1), (d, type) -> {
            calls.add(type);
            return Unit.INSTANCE;
        });
        VipGuideNewDialog.ClickHandler click = dialog.new ClickHandler();

        dialog.getMViewModel().getTanchuangInfo().setValue(new TanchuangInfoBean(0, ""));
        click.onFreeUseClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(0, calls.size());

        dialog.getMViewModel().getTanchuangInfo().setValue(new TanchuangInfoBean(1, ""));
        click.onFreeUseClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("no reward before the ad closed", 0, calls.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(List.of(2), calls);
    }
}
