/*
 * Binds a news list item that shows one small image next to its text. The shared fields are bound
 * first by NewsItemContent.bindView. The code then takes the first image URL of the VideoItem and
 * has the holder load it at half the configured dimensions. When the article list font style is
 * extra large, both the layout and the image size switch to the XL variants.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.CardImage;
import unnamed.ShareConfig;
import unnamed.VideoItem;

class SmallImageViewHolder extends NewsItemContent {

    public SmallImageViewHolder(VideoItem item, boolean isByPull) {
        super(item, isByPull);
    }

    @Override
    public int getItemType() {
        // The same font-style flag is read again in bindView to pick the image size, so the layout
        // and the image dimensions only stay matched while both checks test the same value.
        return DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL ?
                R.layout.ttdp_item_news_small_image_xl_font : R.layout.ttdp_item_news_small_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        if (data == null) {
            return;
        }
        VideoItem item = (VideoItem) data;
        String icon_url = null;
        // A null or empty image list leaves icon_url null, and loadImage is still called with that
        // null URL.
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            icon_url = ((CardImage) item.getImages().get(0)).getUrl();
        }

        DPRoundImageView imageView = (DPRoundImageView) holder.findView(R.id.ttdp_news_small_image);
        imageView.setCornerRadius(ShareConfig.getInstance().getCornerRadius());

        if(DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            // Both requested sizes are half the dimension values; for example, a 240 px width
            // resource requests a 120 px image. The height comes from the three-image height
            // resource, not a small-image one.
            holder.loadImage(R.id.ttdp_news_small_image, icon_url,
                    InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width_xl) / 2,
                    InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height_xl) / 2);
        } else {
            holder.loadImage(R.id.ttdp_news_small_image, icon_url,
                    InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2,
                    InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
        }
    }
}
