/*
 * The row type for the share list: it accepts any String entry, binds an icon and a title looked
 * up from the key, and passes taps to the listener. getData returns the row layout resource, and
 * the two lookup methods map each known key to its string and drawable.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.view.View;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.viewholder.ItemType;
import com.bytedance.sdk.dp.proguard.viewholder.TypeViewHolder;

public class ShareItemAdapter extends ItemType {

    private ShareListAdapter.ShareItemListener listener;

    public void setListener(ShareListAdapter.ShareItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean matches(Object data, int position) {
        // Every String matches, so a key unknown to the lookups below gets -1 for both its icon
        // and its title.
        return data instanceof String;
    }

    @Override
    public void bind(TypeViewHolder holder, final Object data, int position) {
        // The key is captured for the click listener, while the listener field is read only at
        // click time, so a listener set after binding still receives the tap.
        final String item = (String) data;

        holder.setBackgroundRes(R.id.ttdp_iv_icon, getIconRes(item));
        holder.setTextRes(R.id.ttdp_tv_title, getTitleRes(item));
        holder.setOnClickListener(R.id.ttdp_ll_channel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(item);
                }
            }
        });

    }

    @Override
    public Object getData() {
        return R.layout.ttdp_item_share_dialog;
    }

    public int getTitleRes(String item) {
        // A switch on a String compares with equals, so a null key throws NullPointerException
        // here. Unknown keys fall through to -1.
        switch (item) {
            case "copy_link":
                return R.string.ttdp_str_copylink;
            case "report":
                return R.string.ttdp_str_report;
            case "dislike":
                return R.string.ttdp_dislike_index_dislike_text;
            case "me":
                return R.string.ttdp_str_mine;
            case "privacy_setting":
                return R.string.ttdp_str_privacy_setting;
            case "share":
                return R.string.ttdp_str_share_tag1;
            case "block":
                return R.string.ttdp_block_author;
            case "unblock":
                return R.string.ttdp_unblock_author;
        }
        return -1;
    }

    public int getIconRes(String item) {
        switch (item) {
            case "copy_link":
                return R.drawable.ttdp_share_copylink;
            case "report":
                return R.drawable.ttdp_share_report;
            case "dislike":
                return R.drawable.ttdp_share_dislike;
            case "me":
                return R.drawable.ttdp_share_mine;
            case "privacy_setting":
                return R.drawable.ttdp_share_privacy_setting;
            case "share":
                return R.drawable.ttdp_share_to_others;
            // block and unblock share one icon; only their titles differ.
            case "unblock":
            case "block":
                return R.drawable.ttdp_block_icon_white;
        }
        return -1;
    }
}
