/*
 * A share dialog that reads ShareConfig's full-share list instead of the preset list. It accepts
 * six keys, including share, and falls back to copy_link alone when that list is empty. Layout,
 * placement and click handling come unchanged from the base dialog.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareConfig;

public class FullShareDialog extends BaseShareDialog {

    public FullShareDialog(@NonNull Context context) {
        super(context);
    }

    public static BaseShareDialog newInstance(Context context) {
        return new FullShareDialog(context);
    }

    @Override
    protected List<String> getDefaultItems() {
        List<String> items = new ArrayList<>();
        items.add("copy_link");
        return items;
    }

    @Override
    protected List<String> getPresetItems() {
        return ShareConfig.getInstance().getFullShareItems();
    }

    @Override
    protected List<String> getAllItems() {
        // The order of this list does not affect display, because filtering keeps the order of the
        // full-share list.
        List<String> items = new ArrayList<>();
        items.add("me");
        items.add("report");
        items.add("copy_link");
        items.add("share");
        items.add("dislike");
        items.add("privacy_setting");
        return items;
    }
}
