/*
 * Binds a short-video row in the news list, building on NewsItemContent's binding of the shared
 * fields. It picks a larger-font layout when the extra-large font style is active and fills in a
 * placeholder title, the source line and the duration. It then loads a cover image into a rounded
 * image view, using either center-crop or fit-inside according to ShareConfig. When margins are
 * on, the row gets 12dp side margins and a card background.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberUtils;

import unnamed.CardImage;
import unnamed.ShareConfig;
import unnamed.VideoItem;

class NewsVideoHolder extends NewsItemContent {
    public NewsVideoHolder(VideoItem item, boolean margin) {
        super(item, margin);
    }

    @Override
    public void attachView(View itemView) {
        // Same 12dp side margins as the ad row. The cast assumes the row sits in a RecyclerView.
        if (applyMargin) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp != null) {
                RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) lp;
                rlp.leftMargin = DensityUtils.dp(12);
                rlp.rightMargin = DensityUtils.dp(12);
                itemView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public int getItemType() {
        //字体变大适配
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_video_xl_font;
        } else {
            return R.layout.ttdp_item_news_video;
        }
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);

        // The base bind runs first. The rest is skipped if there is no video item, leaving only
        // what the base class set.
        if (videoItem == null) {
            return;
        }

        if (applyMargin) {
            holder.itemView.setBackgroundResource(R.drawable.ttdp_shape_meiyou_bg);
        }

        VideoItem itemData = videoItem;

        // Overwrites the title only when the item has none, using the string resource for draw
        // videos.
        if (TextUtils.isEmpty(itemData.getTitle())) {
            holder.setText3(R.id.ttdp_news_title,
                    InnerManager.getContext().getString(R.string.ttdp_news_draw_video_text));
        }

        // Source text is "小视频", two spaces, then the author name passed through ellipsize with 12.
        // With no author name it stays "小视频" plus the two trailing spaces.
        StringBuilder sourceSb = new StringBuilder();
        sourceSb.append("小视频");
        sourceSb.append("  ");

        if (itemData.getAuthor() != null && !TextUtils.isEmpty(itemData.getAuthor().getName())) {
            sourceSb.append(NumberUtils.ellipsize(itemData.getAuthor().getName(), 12));
        }

        holder.setText3(R.id.ttdp_news_source, sourceSb.toString());
        holder.setText3(R.id.ttdp_news_tv_video_duration,
                NumberUtils.formatDuration(itemData.getDuration()));

        // Prefers the cover image URL and falls back to the first entry of the image list. If
        // neither exists, load is called with a null URL.
        String imageUrl = null;
        if (itemData.getCoverImage() != null) {
            imageUrl = itemData.getCoverImage().getUrl();
        }
        if (imageUrl == null && itemData.getImages() != null && !itemData.getImages().isEmpty()) {
            imageUrl = ((CardImage) itemData.getImages().get(0)).getUrl();
        }

        DPRoundImageView imageView = (DPRoundImageView) holder.findView(R.id.ttdp_news_video_image);
        imageView.setCornerRadius(ShareConfig.getInstance().getCornerRadius());

        ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(imageUrl);
        request.setTag("draw_video");
        // RGB_565 drops alpha and uses half the memory of ARGB_8888 per pixel. The tag groups
        // these requests under "draw_video".
        request.setConfig(Bitmap.Config.RGB_565);
        request.disableAnimation();

        // Center-crop keeps the configured corner radius. Fit-inside resets the radius to 0 and
        // fills the letterbox area with the configured video background color.
        if (!ShareConfig.getInstance().isFitInside()) {
            request.centerCrop();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            request.centerInside();
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setCornerRadius(0);

            imageView.setBackgroundColor(Color.parseColor(
                    ShareConfig.getInstance().getVideoBackgroundColor()));
        }

        request.into(imageView);
    }
}
