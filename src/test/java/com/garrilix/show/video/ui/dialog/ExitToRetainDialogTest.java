package com.garrilix.show.video.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.show.R;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitToRetainDialogTest {
    /** A6: "stay" only closes the dialog; "leave" closes it and runs the exit. */
    @Test
    public void onlyConfirmLeaves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] exits = {0};
        ExitToRetainDialog stay = new ExitToRetainDialog(activity, () -> { exits[0]++; return kotlin.Unit.INSTANCE; });
        new XPopup.Builder(activity).asCustom(stay).show();
        stay.findViewById(R.id.tv_cancel).performClick();
        assertFalse(stay.isShow());
        assertEquals(0, exits[0]);

        ExitToRetainDialog leave = new ExitToRetainDialog(activity, () -> { exits[0]++; return kotlin.Unit.INSTANCE; });
        new XPopup.Builder(activity).asCustom(leave).show();
        assertEquals(View.VISIBLE, leave.findViewById(R.id.tt_express_container).getVisibility());
        leave.findViewById(R.id.tv_confirm).performClick();
        assertFalse(leave.isShow());
        assertEquals(1, exits[0]);
    }

    /** The dialog asks its question; 退出 and 再看看 are buttons of a finger's height, one under the other. */
    @Test
    public void questionAndButtonsShow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExitToRetainDialog dialog = new ExitToRetainDialog(activity, () -> kotlin.Unit.INSTANCE);
        new XPopup.Builder(activity).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        View question = ((ViewGroup) confirm.getParent()).getChildAt(0);
        assertTrue(question instanceof TextView && question.isShown());
        assertEquals("确定要退出吗？", ((TextView) question).getText().toString());
        for (TextView button : new TextView[] {confirm, cancel}) {
            assertNotNull(button.getBackground());
            assertTrue(button.getHeight() >= 40 * button.getResources().getDisplayMetrics().density);
        }
        assertTrue(confirm.getBottom() <= cancel.getTop());
    }
}
