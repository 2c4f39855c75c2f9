/*
 * Row that shows a title above three images side by side. After the shared binding it takes the
 * first three image urls and rounds only the outer corners, so the three images read as one
 * rounded strip.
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
 * 多图新闻条目，三张图片排列展示
 */
class ThreeImageNewsItem extends NewsItemContent {

    public ThreeImageNewsItem(VideoItem data, boolean applyMargin) {
        super(data, applyMargin);
    }

    @Override
    public int getItemType() {
        // The extra-large font style picks its own layout; every other style uses the normal one.
        if (DevInfo.sArticleDetailListFontStyle
                == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_three_image_xl_font;
        }
        return R.layout.ttdp_item_news_three_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        if (this.data == null) {
            return;
        }
        VideoItem item = this.data;
        String url1 = null;
        String url2 = null;
        String url3 = null;
        // All three urls need at least three images. With fewer, all three stay null: two images,
        // for example, load nothing.
        if (item.getImages() != null && item.getImages().size() >= 3) {
            url1 = item.getImages().get(0).getUrl();
            url2 = item.getImages().get(1).getUrl();
            url3 = item.getImages().get(2).getUrl();
        }
        DPRoundImageView view1 = (DPRoundImageView) holder.findView(R.id.ttdp_news_three_image1);
        // Only the left corners of the first image and the right corners of the third are rounded;
        // the middle image keeps square corners.
        view1.setCornerTopLeftRadius(ShareConfig.getConfig().getCornerRadius());
        view1.setCornerBottomLeftRadius(ShareConfig.getConfig().getCornerRadius());
        DPRoundImageView view3 = (DPRoundImageView) holder.findView(R.id.ttdp_news_three_image3);
        view3.setCornerTopRightRadius(ShareConfig.getConfig().getCornerRadius());
        view3.setCornerBottomRightRadius(ShareConfig.getConfig().getCornerRadius());
        // Each image is requested at a third of the screen width, halved: a 1080 px screen gives
        // 180 px. The height is half the three-image dimension.
        int width = DensityUtils.getScreenWidth(InnerManager.getContext()) / 3 / 2;
        int height = InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2;
        holder.loadImage(R.id.ttdp_news_three_image1, url1, width, height);
        holder.loadImage(R.id.ttdp_news_three_image2, url2, width, height);
        holder.loadImage(R.id.ttdp_news_three_image3, url3, width, height);
    }

}
