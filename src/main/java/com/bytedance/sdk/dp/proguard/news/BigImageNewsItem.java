/*
 * List row that shows a news title with one large picture. The layout follows the global font
 * style, and binding reuses the shared title, source, comment and dislike setup from
 * NewsItemContent before loading the first image.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.ShareConfig;
import unnamed.VideoItem;

/**
 * 大图新闻条目，标题 + 大图
 */
class BigImageNewsItem extends NewsItemContent {

    public BigImageNewsItem(VideoItem data, boolean applyMargin) {
        super(data, applyMargin);
    }

    @Override
    public int getItemType() {
        // The extra-large font style picks its own layout; every other style uses the normal one.
        if (DevInfo.sArticleDetailListFontStyle
                == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_big_image_xl_font;
        }
        return R.layout.ttdp_item_news_big_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        if (this.data == null) {
            return;
        }
        VideoItem item = this.data;
        // Only the first image is used. With no images the url stays null, and loadImage is still
        // called with it.
        String url = null;
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            url = item.getImages().get(0).getUrl();
        }
        ((DPRoundImageView) holder.findView(R.id.ttdp_news_big_image))
                .setCornerRadius(ShareConfig.getConfig().getCornerRadius());
        // The image is requested at half the screen width and half the configured height
        // dimension, so a 1080 px wide screen gives a 540 px wide request.
        holder.loadImage(R.id.ttdp_news_big_image, url,
                DensityUtils.getScreenWidth(InnerManager.getContext()) / 2,
                InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }

}
