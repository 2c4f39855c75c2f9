/*
 * Common binding for the text part of every news row: title, stick label, source, comment count
 * and dislike button, all styled from the shared config. Click handling navigates, reports to the
 * widget listener and marks the item read. The holder given to bindView is kept so that
 * onBindPosition can later refresh the comment count, but only after isLayoutMismatch confirms the
 * view still shows this item. Subclasses call super.bindView first and then load their images.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.ReadRecordManager;
import unnamed.ShareConfig;
import unnamed.VideoItem;

/**
 * 新闻条目内容基类，新闻条目的基础布局
 */
abstract class NewsItemContent extends NewsItemBase<VideoItem> {

    /**
     * When true, the row gets a card background in bindView and 12 dp side margins in attachView.
     */
    protected boolean applyMargin = false;
    /**
     * Last holder passed to bindView; onBindPosition and isLayoutMismatch depend on it.
     */
    private ItemViewHolder holder;

    public NewsItemContent(VideoItem data, boolean applyMargin) {
        super(data);
        this.applyMargin = applyMargin;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        // Stored before the null checks, so it always reflects the latest bind call.
        this.holder = holder;
        if (holder == null || this.data == null) {
            return;
        }

        if (applyMargin) {
            holder.itemView.setBackgroundResource(R.drawable.ttdp_shape_meiyou_bg);
        }

        // In the extra-large font style, text sizes from the config are skipped and the layout's
        // own sizes stay; colours are still applied.
        boolean isXLFont = DevInfo.sArticleDetailListFontStyle
                == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL;

        VideoItem item = this.data;
        // Tags the layout with this item; isLayoutMismatch reads the tag back to tell whether the
        // view has been rebound to another item.
        holder.setTag3(R.id.ttdp_news_item_view_layout, item);
        holder.setText3(R.id.ttdp_news_title, item.getTitle());
        if (!isXLFont) {
            holder.setTextSize3(R.id.ttdp_news_title, ShareConfig.getConfig().getTitleSize());
        }
        if (item.isStick()) {
            holder.setVisible(R.id.ttdp_news_stick, true);
            holder.setTextColor3(R.id.ttdp_news_stick, Color.parseColor(
                    ShareConfig.getConfig().getStickColor()));
        } else {
            holder.setVisible(R.id.ttdp_news_stick, false);
        }
        // The source is shortened through NumberUtils.truncateText with a limit of 12.
        holder.setText3(R.id.ttdp_news_source, NumberUtils.truncateText(item.getSource(), 12));
        if (!isXLFont) {
            holder.setTextSize3(R.id.ttdp_news_source, ShareConfig.getConfig().getSourceSize());
        }
        holder.setTextColor3(R.id.ttdp_news_source, Color.parseColor(
                ShareConfig.getConfig().getSourceColor()));
        // The count is formatted here with precision argument 2, while onBindPosition later writes
        // the raw count.
        holder.setText3(R.id.ttdp_news_comment_count,
                "" + NumberUtils.formatCount(item.getCommentCount(), 2));
        if (!isXLFont) {
            holder.setTextSize3(R.id.ttdp_news_comment_count, ShareConfig.getConfig().getCommentSize());
        }
        holder.setTextColor3(R.id.ttdp_news_comment_count, Color.parseColor(
                ShareConfig.getConfig().getCommentColor()));
        if (!isXLFont) {
            //动态设置评论字体大小
            holder.setTextSize3(R.id.ttdp_news_comment_text, ShareConfig.getConfig().getCommentSize());
        }
        holder.setTextColor3(R.id.ttdp_news_comment_text, Color.parseColor(
                ShareConfig.getConfig().getCommentColor()));
        // Read state comes from either the item flag or the global read record, so an item read
        // through another list still shows the read colour.
        if (item.isRead() || ReadRecordManager.getInstance().isRead(item.getId())) {
            holder.setTextColor3(R.id.ttdp_news_title, InnerManager.getContext().getResources().getColor(
                    R.color.ttdp_news_source_text_color));
        } else {
            holder.setTextColor3(R.id.ttdp_news_title, Color.parseColor(
                    ShareConfig.getConfig().getTitleColor()));
        }
        // Each bind is reported to the widget listener with the item id, the list category and an
        // enter_from label derived from that category.
        if (params != null && params.mListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.getId());
            map.put("category_name", category);
            map.put("enter_from", NewsLogger.clickLabelFor(category));
            params.mListener.onDPNewsOtherC(map);
        }

        final View dislikeView = holder.findView(R.id.ttdp_news_item_dislike);
        if (dislikeView == null) {
            return;
        }
        // The dislike view width is forced to 20 dp before visibility is decided.
        DensityUtils.setViewWidth(dislikeView, DensityUtils.dp2px(20.0F));
        // 不是置顶、不是广告且配置开启了不喜欢才显示
        if (!item.isStick() && !item.isAd() && ShareConfig.getConfig().getDislikeType() != 0) {
            holder.setVisible(R.id.ttdp_news_item_dislike, true);
            holder.setOnClickListener3(R.id.ttdp_news_item_dislike, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the click happens, not when the row is
                    // bound.
                    if (listener != null) {
                        listener.onDislikeClick(dislikeView, data);
                    }
                }
            });
        } else {
            holder.setVisible(R.id.ttdp_news_item_dislike, false);
        }
    }

    @Override
    public void attachView(View itemView) {
        // The cast assumes the row sits in a RecyclerView; with no layout params, margins are
        // skipped.
        if (applyMargin) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params == null) {
                return;
            }
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) params;
            p.leftMargin = DensityUtils.dp2px(12.0F);
            p.rightMargin = DensityUtils.dp2px(12.0F);
            itemView.setLayoutParams(p);
        }
    }

    @Override
    public void onBindPosition(int position) {
        super.onBindPosition(position);

        if (isLayoutMismatch()) {
            return;
        }

        // Writes the raw count without formatting, so 12345 shows as "12345"; the size here is
        // applied even in the extra-large font style.
        holder.setText3(R.id.ttdp_news_comment_count, data.getCommentCount() + "");
        holder.setTextSize3(R.id.ttdp_news_comment_count, ShareConfig.getConfig().getCommentSize());
        holder.setTextColor3(R.id.ttdp_news_comment_count, Color.parseColor(
                ShareConfig.getConfig().getCommentColor()));
    }

    /**
     * 布局上绑定的不是当前条目，或当前条目已被标记时返回 true
     */
    public boolean isLayoutMismatch() {
        // True when the tag is not a VideoItem (a null tag included), when its id differs from
        // this item's id, or when this row has been recycled.
        Object tag = holder.getTag2(R.id.ttdp_news_item_view_layout);
        return !(tag instanceof VideoItem) || ((VideoItem) tag).getId() != data.getId() || recycled;
    }

    @Override
    public void onItemClick(ItemViewHolder holder, int position) {
        if (this.data == null) {
            return;
        }
        VideoItem item = this.data;
        // Only draw-type items open the player here; unlike ApiNewsManager, the widget's
        // video-to-draw flag is not checked.
        if (item.isDrawType()) {
            openDrawVideo(params, item);
        } else {
            openNewsDetail(category, params, item);
        }
        if (params != null && params.mListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.getId());
            map.put("category_name", category);
            map.put("enter_from", NewsLogger.clickLabelFor(category));
            map.put("content_type", item.isVideo() ? "video" : "text");
            map.put("title", item.getTitle());
            map.put("video_duration", item.getDuration());
            map.put("video_size", item.getVideoSize());
            map.put("category", item.getCategory());
            if (item.getUserInfo() != null) {
                map.put("author_name", item.getUserInfo().getName());
            }
            map.put("is_stick", item.isStick());
            map.put("cover_list", item.getImages());
            params.mListener.onDPNewsItemClick(map);
        }
        // Read state is recorded three ways: the item flag, the title colour right away, and the
        // global record, so a later rebind keeps the read colour.
        item.setRead(true);
        holder.setTextColor3(R.id.ttdp_news_title, InnerManager.getContext().getResources().getColor(
                R.color.ttdp_news_source_text_color));
        ReadRecordManager.getInstance().markRead(item.getId());
    }

}
