/*
 * Binds one video entry into a row of the episode list dialog: a title with an episode prefix, the
 * duration, a like count, a cover image and a background that marks the highlighted row. Rows for
 * unavailable videos are blanked and keep the plain background.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberUtils;

import unnamed.VideoItem;

public class DrawMixItem extends BaseItem<VideoItem> {
    /**
     * Set by the dialog's converter before binding; it selects the lighter background.
     */
    private boolean highlighted;

    public DrawMixItem(@NonNull VideoItem data) {
        super(data);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }


    @Override
    public int getItemType() {
        return R.layout.ttdp_draw_mix_dialog_item_view;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        // Unavailable items clear whatever the recycled view last showed.
        if (!data.isAvailable()) {
            ((TextView) holder.findView(R.id.ttdp_video_title)).setText("");
            holder.setText(R.id.ttdp_video_duration, "");
            ((ImageView) holder.findView(R.id.ttdp_video_cover)).setImageDrawable(null);
            // Uses the same opaque dark color as an unhighlighted row, so a highlight from a
            // recycled view does not carry over.
            holder.findView(R.id.ttdp_draw_mix_item_layout).setBackgroundColor(0xFF1A1B20);
            return;
        }
        // Joins the episode index and the subtitle around " | "; the first '|' is always this
        // separator because it comes before the subtitle.
        String title = "第" + data.getVideo().getEpisodeIndex() + "集 | " + data.getSubtitle();
        SpannableString spannableString = new SpannableString(title);
        // Only the bar character is tinted, white at alpha 127 of 255 (about half opaque); the
        // span end is exclusive, so the range covers exactly one character.
        spannableString.setSpan(new ForegroundColorSpan(Color.argb(127, 0xFF, 0xFF, 0xFF)), title.indexOf("|"), title.indexOf("|") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.findView(R.id.ttdp_video_title)).setText(spannableString);
        holder.setText(R.id.ttdp_video_duration, NumberUtils.formatDuration(data.getDuration()));

        if (data.getLikeInfo() != null) {
            holder.setText(R.id.ttdp_video_like_count, NumberUtils.formatNumber(data.getLikeCount(), 2));
        }

        // Stays null when neither the cover image nor any image supplies a URL, and that null is
        // what goes to the loader.
        String cover = null;
        if (data.getCoverImage() != null) {
            cover = data.getCoverImage().getUrl();
        }

        // Fall back to the first image when there is no cover.
        if (cover == null && data.getImages() != null && !data.getImages().isEmpty()) {
            cover = data.getImages().get(0).getUrl();
        }
        DPRoundImageView coverView = (DPRoundImageView) holder.findView(R.id.ttdp_video_cover);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setCornerRadius(2);
        ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(cover);
        request.setTag("draw_video");
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888 and drops alpha,
        // which halves bitmap memory.
        request.setConfig(Bitmap.Config.RGB_565);
        request.ignoreCache();
        request.keepAspect();
        request.into(coverView);


        if (highlighted) {
            // 0x0FFFFFFF is white at alpha 15 of 255, about 6 percent, giving a faint white tint.
            holder.findView(R.id.ttdp_draw_mix_item_layout).setBackgroundColor(0x0FFFFFFF);
        } else {
            holder.findView(R.id.ttdp_draw_mix_item_layout).setBackgroundColor(0xFF1A1B20);
        }
    }
}
