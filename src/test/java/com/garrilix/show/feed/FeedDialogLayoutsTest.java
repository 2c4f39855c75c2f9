package com.garrilix.show.feed;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.garrilix.show.R;
import com.garrilix.show.databinding.DialogExitConfirmBindingImpl;
import com.garrilix.show.databinding.DialogMemberRedBindingImpl;
import com.garrilix.show.databinding.DialogSetPermissionBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
