/*
 * Binds an article that carries a video and shows a small cover image. When the global article
 * list font style is FONT_XL, both the layout and the requested image size switch to XL variants.
 * The cover comes from the cover image, or else from the first listed image.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberUtils;

import unnamed.CardImage;
import unnamed.ShareConfig;
import unnamed.VideoItem;

class NewsSmallVideoCell extends NewsItemContent {

    public NewsSmallVideoCell(VideoItem videoItem, boolean needLeftMargin) {
        super(videoItem, needLeftMargin);
    }

    @Override
    public int getItemType() {
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_small_video_xl_font;
        }
        return R.layout.ttdp_item_news_small_video;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        // super.bindView runs first even for null data; only the video-specific parts are skipped.
        if (data == null) {
            return;
        }
        VideoItem video = ((VideoItem) data);
        holder.setText(R.id.ttdp_news_tv_video_duration, NumberUtils.formatDuration(video.getVideoDuration()));

        String coverUrl = null;
        if (video.getCoverImage() != null) {
            coverUrl = video.getCoverImage().getUrl();
        }

        // Fall back to the first image when there is no cover.
        if (coverUrl == null && video.getImageList() != null && !video.getImageList().isEmpty()) {
            CardImage cardImage = (CardImage) video.getImageList().get(0);
            coverUrl = cardImage.getUrl();
        }

        int imageResId = R.id.ttdp_news_video_image;
        ((DPRoundImageView) holder.findView(imageResId)).setCornerRadius(ShareConfig.getInstance().getCornerRadius());
        // The image is requested at half the dimension's pixel size; for example, a 240 px width
        // dimension asks for 120 px.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            holder.loadImage(imageResId, coverUrl, (InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width_xl)) / 2, (InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height_xl)) / 2);
        } else {
            holder.loadImage(imageResId, coverUrl, (InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width)) / 2, (InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height)) / 2);
        }
    }
}
