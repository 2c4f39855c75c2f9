/*
 * A news list row without images: it uses the extra-large font layout when the global article list
 * style is FONT_XL and the standard no-image layout otherwise, and binding is left entirely to the
 * parent class.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;

import unnamed.VideoItem;

class NoImageNewsItem extends NewsItemContent {
    public NoImageNewsItem(VideoItem news, boolean isOriginUser) {
        super(news, isOriginUser);
    }

    @Override
    public int getItemType() {
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_no_image_xl_font;
        }
        return R.layout.ttdp_item_news_no_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
    }
}
