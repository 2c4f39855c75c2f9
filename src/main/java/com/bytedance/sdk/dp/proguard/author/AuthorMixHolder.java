/*
 * A list item for one mix entry that shows the entry's title, shortened to fit the item layout.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;

import unnamed.MixItem;

public class AuthorMixHolder extends BaseItem<MixItem> {
    public AuthorMixHolder(MixItem data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return R.layout.ttdp_author_mix_item_view;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        TextView titleView = (TextView) holder.findView(R.id.ttdp_draw_mix_title);

        String title = data.getTitle();
        // A title longer than 7 characters keeps its first 7 and gets "..." appended, so a
        // 10-character title shows 7 characters plus the ellipsis; empty or null titles are set
        // unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 7) {
            String limit = title.substring(0, 7);
            titleView.setText(limit + "...");
        } else {
            titleView.setText(title);
        }
    }
}
