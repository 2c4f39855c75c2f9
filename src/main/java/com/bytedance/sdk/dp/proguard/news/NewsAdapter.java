/*
 * Turns a mixed list of feed objects into view items for the news widget. The converter given to
 * MultiItemAdapter picks an item class from each object's runtime type and flags. It then wires
 * category, params, listener and ad callback into items that extend NewsItemBase. setLikeState and
 * setCommentState change the matching VideoItem in the raw list in place, found by group id.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.at.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemConverter;

import unnamed.AdItem;
import unnamed.CardCallback2;
import unnamed.NewsItemData;
import unnamed.VideoItem;

public class NewsAdapter extends MultiItemAdapter {

    public NewsAdapter(final Context context, final NewsAdapterCallback listener, final CardCallback2 callback, final DPWidgetNewsParams params,
                       final String category) {
        super(new ItemConverter() {
            @Nullable
            @Override
            public BaseItem<?> convert(@Nullable Object object) {
                // Pinned data returns here, so it never gets the NewsItemBase wiring below.
                if (object instanceof NewsItemData) {
                    return new StickViewHolder(((NewsItemData) object));
                }
                BaseItem<?> item = null;
                if (object instanceof VideoItem) {
                    VideoItem video = ((VideoItem) object);
                    // Order matters: isLargeVideo is tested before isVideo, so a large video never
                    // falls through to NewsVideoHolder.
                    if (video.isLargeVideo()) {
                        item = new NewsLargeVideoItem(video, params.mRoundCornerStyle);
                    } else if (video.isVideo()) {
                        item = new NewsVideoHolder(video, params.mRoundCornerStyle);
                    } else if (video.isArticle()) {
                        // With a video, cover mode 1 gives VideoNewsItem, 3 gives
                        // NewsSmallVideoCell and anything else, including 2, gives
                        // NewsDefaultItem. Without a video, mode 1 gives BigImageNewsItem, 3 gives
                        // SmallImageViewHolder, 2 gives ThreeImageNewsItem and others give
                        // NewsDefaultItem.
                        if (video.hasVideo()) {
                            if (video.getCoverMode() == 1) {
                                item = new VideoNewsItem(video, params.mRoundCornerStyle);
                            } else if (video.getCoverMode() == 3) {
                                item = new NewsSmallVideoCell(video, params.mRoundCornerStyle);
                            } else {
                                item = new NewsDefaultItem(video, params.mRoundCornerStyle);
                            }
                        } else {
                            if (video.getCoverMode() == 1) {
                                item = new BigImageNewsItem(video, params.mRoundCornerStyle);
                            } else if (video.getCoverMode() == 3) {
                                item = new SmallImageViewHolder(video, params.mRoundCornerStyle);
                            } else if (video.getCoverMode() == 2) {
                                item = new ThreeImageNewsItem(video, params.mRoundCornerStyle);
                            } else {
                                item = new NewsDefaultItem(video, params.mRoundCornerStyle);
                            }
                        }
                    } else if (video.isDraw()) {
                        item = new NewsDrawItem(video);
                    }
                } else if (object instanceof AdItem) {
                    item = new NewsAdHolder((AdItem) object, params.mRoundCornerStyle);
                } else if (object instanceof NewsBannerState) {
                    item = new NewsBannerItem(((NewsBannerState) object));
                }

                // Objects of any other type, and a VideoItem that matches no branch, leave item
                // null, and null is returned.
                if (item instanceof NewsItemBase) {
                    ((NewsItemBase) item).setCategory(category);
                    ((NewsItemBase) item).setParams(params);
                    ((NewsItemBase) item).setListener(listener);
                    ((NewsItemBase) item).setAdRequest(callback);
                }

                return item;
            }
        });
    }

    /**
     * Linear scan of the raw items that skips non-video entries; the first VideoItem whose group
     * id matches wins.
     */
    private VideoItem findNewsById(long id) {
        if (getRawItems() != null) {
            for (Object object : getRawItems()) {
                if (object instanceof VideoItem) {
                    VideoItem video = ((VideoItem) object);
                    if (video.getGroupId() == id) {
                        return video;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Non-positive ids are ignored. Only the model object changes, and no notify call is made
     * here.
     */
    public void setLikeState(long newsId, boolean isLiked) {
        if (newsId > 0 && getRawItems() != null) {
            VideoItem video = findNewsById(newsId);
            if (video != null) {
                video.setLiked(isLiked);
            }
        }
    }

    public void setCommentState(long newsId, boolean isComment) {
        if (newsId > 0 && getRawItems() != null) {
            VideoItem video = findNewsById(newsId);
            if (video != null) {
                video.setCommented(isComment);
            }
        }
    }

    public interface NewsAdapterCallback {
        void onDislikeClick(View view, Object item);

        /**
         * Reports an exposure with how long the item was visible and how much of its content area
         * showed.
         */
        void onItemExposed(VideoItem item, long visibleTimeMillis, long visibleContentArea);

        boolean isFragmentResumed();

        Activity getActivity();
    }
}
