/*
 * A grid item for one author video that shows its like count and cover, sized so three items fill
 * the width of the hosting RecyclerView.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.utils.NumberUtils;

import unnamed.CardImage;
import unnamed.VideoItem;

class AuthorVideoHolder extends BaseItem<VideoItem> {
    private RecyclerView recyclerView;

    public AuthorVideoHolder(VideoItem data, RecyclerView recyclerView) {
        super(data);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemType() {
        return R.layout.ttdp_item_author2_video;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        holder.setText(R.id.ttdp_item_author2_like, NumberUtils.formatNumber(data.getLikeCount(), 2));

        // fall back to the first image when there is no cover
        String coverUrl = data.getCover() != null ? data.getCover().getUrl() : null;
        if (coverUrl == null && data.getImages() != null && !data.getImages().isEmpty()) {
            coverUrl = ((CardImage) data.getImages().get(0)).getUrl();
        }

        // Size is derived from the list width at bind time. A 1080 px list gives a cover 360 px
        // wide and 360*165/125 = 475 px tall, and the image is requested at half that size, 180 by
        // 237. A list that has not been laid out yet gives 0.
        int coverWidth = recyclerView.getWidth() / 3;

        int coverHeight = coverWidth * 165 / 125;
        holder.loadImage(R.id.ttdp_item_author2_cover, coverUrl, coverWidth / 2, coverHeight / 2);
    }

    @Override
    public void attachView(View rootView) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int width = recyclerView.getWidth() / 3;
        // Uses the same 125:165 ratio as bindView so the item height matches the loaded cover.
        layoutParams.height = width * 165 / 125;
        rootView.setLayoutParams(layoutParams);
    }
}
