package com.garrilix.show.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.garrilix.show.R;
import com.garrilix.show.databinding.DialogExitConfirmBindingImpl;
import com.garrilix.show.databinding.DialogMemberRedBindingImpl;
import com.garrilix.show.databinding.DialogSetPermissionBindingImpl;
import com.garrilix.show.feed.ui.dialog.MineConfirmDeleteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** The feed dialogs' layouts inflate (their views by full class names) and bind to their bindings. */
@RunWith(RobolectricTestRunner.class)
public class FeedDialogLayoutsTest {

    private View inflate(Activity activity, int layout) {
        return LayoutInflater.from(activity).inflate(layout, null, false);
    }

    @Test
    public void dialogLayoutsBindTheirViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        assertNotNull(new DialogExitConfirmBindingImpl(null, inflate(activity, R.layout.dialog_exit_confirm)).yhqText);
        assertNotNull(new DialogMemberRedBindingImpl(null, inflate(activity, R.layout.dialog_member_red)).getRoot());
        assertNotNull(new DialogSetPermissionBindingImpl(null, inflate(activity, R.layout.dialog_set_permission)).getRoot());
    }

    @Test
    public void theDeleteDialogDeletesOnlyOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] deleted = {0};
        View cancelled = MineConfirmDeleteDialog.Companion.show(activity, 2, () -> { deleted[0]++; return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        cancelled.findViewById(R.id.cancelButton).performClick();
        assertEquals(0, deleted[0]);
        View confirmed = MineConfirmDeleteDialog.Companion.show(activity, 2, () -> { deleted[0]++; return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        confirmed.findViewById(R.id.confirmButton).performClick();
        assertEquals(1, deleted[0]);
    }
}
