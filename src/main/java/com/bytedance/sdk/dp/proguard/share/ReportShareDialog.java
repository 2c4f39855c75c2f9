/*
 * A share dialog offering only report, copy_link and privacy_setting, titled with the "more"
 * string. Presets come from ShareConfig's preset list and are filtered to these keys. With no
 * presets, all three are shown in this order.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareConfig;

public class ReportShareDialog extends BaseShareDialog {

    public ReportShareDialog(@NonNull Context context) {
        super(context);
    }

    public static BaseShareDialog newInstance(Context context) {
        return new ReportShareDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This lookup must follow super.onCreate, because only then is the layout holding the
        // title in place.
        TextView shareDialogTitle = findViewById(R.id.ttdp_tv_share_dialog_title);
        shareDialogTitle.setText(getContext().getResources().getString(R.string.ttdp_str_draw_more));
    }

    @Override
    protected List<String> getDefaultItems() {
        List<String> items = new ArrayList<>();
        items.add("report");
        items.add("copy_link");
        items.add("privacy_setting");
        return items;
    }

    @Override
    protected List<String> getPresetItems() {
        return ShareConfig.getInstance().getPresetShareItems();
    }

    @Override
    protected List<String> getAllItems() {
        // The accepted keys equal the defaults. For example, presets [dislike, report] are
        // filtered to [report].
        List<String> items = new ArrayList<>();
        items.add("report");
        items.add("copy_link");
        items.add("privacy_setting");
        return items;
    }
}
