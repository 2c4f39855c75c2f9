/*
 * Row that shows a title with a video cover and a duration label. The cover url prefers the
 * dedicated cover and falls back to the first image, and it is loaded after the shared text
 * binding from NewsItemContent.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberUtils;

import unnamed.ShareConfig;
import unnamed.VideoItem;

/**
 * 视频新闻条目，标题 + 视频封面
 */
class VideoNewsItem extends NewsItemContent {

    public VideoNewsItem(VideoItem data, boolean applyMargin) {
        super(data, applyMargin);
    }

    @Override
    public int getItemType() {
        // The extra-large font style picks its own layout; every other style uses the normal one.
        if (DevInfo.sArticleDetailListFontStyle
                == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_video_xl_font;
        }
        return R.layout.ttdp_item_news_video;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        if (this.data == null) {
            return;
        }
        VideoItem item = this.data;
        // The duration label is formatted by NumberUtils.formatDuration from the item's duration.
        holder.setText3(R.id.ttdp_news_tv_video_duration,
                NumberUtils.formatDuration(item.getDuration()));
        String url = null;
        if (item.getCover() != null) {
            url = item.getCover().getUrl();
        }
        // The fallback applies only when the cover is missing or its url is null; an empty url
        // string does not trigger it.
        if (url == null && item.getImages() != null && !item.getImages().isEmpty()) {
            url = item.getImages().get(0).getUrl();
        }
        ((DPRoundImageView) holder.findView(R.id.ttdp_news_video_image))
                .setCornerRadius(ShareConfig.getConfig().getCornerRadius());
        // Uses the big-image height dimension and half the screen width, the same request size as
        // BigImageNewsItem, so a 1080 px screen gives 540 px.
        holder.loadImage(R.id.ttdp_news_video_image, url,
                DensityUtils.getScreenWidth(InnerManager.getContext()) / 2,
                InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }

}
