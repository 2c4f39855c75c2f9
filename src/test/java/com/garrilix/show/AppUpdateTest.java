package com.garrilix.show;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.dialog.UpdateDialog;
import com.garrilix.common.utils.AppUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ApkDownloader;

/** A5: the update prompt; a forced update keeps it open; a package whose md5 differs is not kept. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private UpdateInfoBean bean(int force, String link, String md5) {
        UpdateInfoBean b = new UpdateInfoBean();
        b.setVersion(99);
        b.setVersionname("2.0");
        b.setIs_force(force);
        b.setLink(link);
        b.setApkMd5(md5);
        return b;
    }

    @Test
    public void forcedUpdateKeepsTheDialogAndABadPackageIsDropped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File src = new File(activity.getCacheDir(), "new.apk");
        try (FileOutputStream out = new FileOutputStream(src)) { out.write("apk".getBytes()); }

        new AppUpdater().showUpdateFromActivity(activity, bean(1, src.toURI().toString(), "0123"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvUpdateConfirm).performClick();
        assertTrue("a forced update stays open", dialog.isShowing());

        ApkDownloader d = ((UpdateDialog) dialog).getDownloader();
        for (int i = 0; i < 50 && !d.getFile().exists(); i++) Thread.sleep(20);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("md5 mismatch deletes the download", d.getFile().exists());

        Thread.sleep(750); // the prompt is debounced (ClickUtil)
        new AppUpdater().showUpdateFromActivity(activity, bean(0, src.toURI().toString(), "44b7d352026ef7177875a6cb619d638f"));
        Dialog optional = ShadowDialog.getLatestDialog();
        optional.findViewById(R.id.tvUpdateConfirm).performClick();
        assertFalse("an optional update closes", optional.isShowing());
        ApkDownloader ok = ((UpdateDialog) optional).getDownloader();
        for (int i = 0; i < 50 && shadowOf(activity.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok.getFile().exists());
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
    }
}
