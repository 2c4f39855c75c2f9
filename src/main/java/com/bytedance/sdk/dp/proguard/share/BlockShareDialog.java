/*
 * A share dialog limited to the block, unblock and privacy_setting keys, titled with the "more"
 * string. Presets come from the same ShareConfig list as the base dialog but are filtered against
 * these three keys, and with no presets only privacy_setting is shown. Because the defaults omit
 * block and unblock, those keys appear only through presets.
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

public class BlockShareDialog extends BaseShareDialog {

    public BlockShareDialog(@NonNull Context context) {
        super(context);
    }

    public static BlockShareDialog newInstance(Context context) {
        return new BlockShareDialog(context);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title view can only be found after super.onCreate has set the content layout.
        TextView shareDialogTitle = findViewById(R.id.ttdp_tv_share_dialog_title);
        shareDialogTitle.setText(getContext().getResources().getString(R.string.ttdp_str_draw_more));
    }


    @Override
    protected List<String> getDefaultItems() {
        List<String> items = new ArrayList<>();
        items.add("privacy_setting");
        return items;
    }

    @Override
    protected List<String> getPresetItems() {
        return ShareConfig.getInstance().getPresetShareItems();
    }

    @Override
    protected List<String> getAllItems() {
        // Example: presets [me, block, privacy_setting] are filtered to [block, privacy_setting].
        List<String> items = new ArrayList<>();
        items.add("block");
        items.add("unblock");
        items.add("privacy_setting");
        return items;
    }

    /**
     * Passing true leaves shareItems unchanged.
     */
    public void setBlockEnabled(boolean enabled) {
        if (!enabled) {
            if (shareItems != null) {
                shareItems.remove("block");
            }
        }
    }

    public void setUnblockEnabled(boolean enabled) {
        if (!enabled) {
            if (shareItems != null) {
                shareItems.remove("unblock");
            }
        }
    }
}
