/*
 * Adapts an openadsdk TTFeedAd to the app's AdData model, so callers read its text, images, video
 * and extras and register clicks without touching SDK types. Most getters return an empty string,
 * null or 0 when the wrapped ad is null. SDK callbacks are forwarded as they arrive, with each SDK
 * ad wrapped in a new FeedAdWrapper or AdInteraction. The latest playback position and duration
 * are kept so that pause and completion reports can include them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdModels.ImageInfo;
import unnamed.AdModels.InteractionListener;
import unnamed.AdModels.VideoInfo;
import unnamed.AdModels.VideoListener;

public class FeedAdWrapper extends AdData {
    private TTFeedAd feedAd;
    /**
     * Set by the creator; the wrappers built inside video callbacks take
     * System.currentTimeMillis() at callback time instead.
     */
    private long createdAt;

    public FeedAdWrapper(TTFeedAd feedAd, long createdAt) {
        this.feedAd = feedAd;
        this.createdAt = createdAt;
    }

    @Override
    public String getTitle() {
        return feedAd == null ? "" : feedAd.getTitle();
    }

    @Override
    public String getButtonText() {
        return feedAd == null ? "" : feedAd.getButtonText();
    }

    @Override
    public Bitmap getAdLogo() {
        return feedAd == null ? null : feedAd.getAdLogo();
    }

    @Override
    public View getAdView() {
        return feedAd == null ? null : feedAd.getAdView();
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getSource() {
        return AdDataUtils.getSource(feedAd);
    }

    @Override
    public String getIconUrl() {
        return feedAd == null || feedAd.getIcon() == null ? null : feedAd.getIcon().getImageUrl();
    }

    @Override
    public String getDescription() {
        // Unlike getTitle, this returns null rather than an empty string when there is no ad.
        return feedAd == null ? null : feedAd.getDescription();
    }

    @Override
    public String getVideoCoverUrl() {
        // The SDK cover URL wins when it is non-empty; otherwise the first image with a non-empty
        // URL is used, and null if there is none.
        if (feedAd == null || feedAd.getVideoCoverImage() == null) {
            return null;
        }

        if (!TextUtils.isEmpty(feedAd.getVideoCoverImage().getImageUrl())) {
            return feedAd.getVideoCoverImage().getImageUrl();
        }

        // 没有视频封面，则使用图片列表中一张
        List<ImageInfo> images = getImageList();
        if (images == null || images.isEmpty()) {
            return null;
        }

        for (ImageInfo image : images) {
            if (image == null || TextUtils.isEmpty(image.getImageUrl())) {
                continue;
            }
            return image.getImageUrl();
        }
        return null;
    }

    @Override
    public long getVideoDuration() {
        if (feedAd == null) {
            return 0;
        }
        // The double is truncated, and values under 1000 are multiplied by 1000, so 15.7 becomes
        // 15 and then 15000, while 1200 is returned unchanged.
        long duration = (long) feedAd.getVideoDuration();
        if (duration < 1000) {
            return duration * 1000;
        }
        return duration;
    }

    @Override
    public VideoInfo getVideo() {
        if (feedAd == null || feedAd.getCustomVideo() == null) {
            return null;
        }
        return new CustomVideo(feedAd.getCustomVideo());
    }

    @Override
    public Map<String, Object> getExtras() {
        return AdDataUtils.getExtras(feedAd);
    }

    @Override
    public void registerInteraction(ViewGroup container, List<View> ctaViews, List<View> clickViews,
            InteractionListener listener) {
        // With no ad nothing is registered, so the listener never fires.
        if (feedAd == null) {
            return;
        }
        feedAd.registerViewForInteraction(container, ctaViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                listener.onAdClicked(view, new AdInteraction(ad));
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                listener.onAdCreativeClick(view, new AdInteraction(ad));
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                listener.onAdShow(new AdInteraction(ad));
            }
        });
    }

    public List<ImageInfo> getImageList() {
        // Returns null, not an empty list, when the ad or its image list is null or empty;
        // otherwise each TTImage is wrapped in an AdImage in the same order.
        if (feedAd == null || feedAd.getImageList() == null || feedAd.getImageList().isEmpty()) {
            return null;
        }
        List<ImageInfo> images = new ArrayList<>();
        for (TTImage image : feedAd.getImageList()) {
            images.add(new AdImage(image));
        }
        return images;
    }

    /**
     * The last position reported by onProgressUpdate, kept so that onVideoAdPaused can pass it on.
     */
    private long progress;

    @Override
    public void setVideoListener(VideoListener listener) {
        // A null listener installs nothing, so progress and duration keep their previous values.
        if (feedAd == null || listener == null) {
            return;
        }
        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onProgressUpdate(long current, long duration) {
                listener.onProgressUpdate(current, duration);
                progress = current;
                // The qualified name is needed because the callback parameter shadows the duration
                // field this class inherits; the stored value feeds onVideoAdComplete and
                // onVideoAdPaused.
                FeedAdWrapper.this.duration = duration;
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                // Each wrapper made here is a new object stamped with the current time, not this
                // instance with its createdAt.
                listener.onVideoAdComplete(new FeedAdWrapper(ad, System.currentTimeMillis()), duration);
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
                listener.onVideoAdContinuePlay(new FeedAdWrapper(ad, System.currentTimeMillis()));
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
                listener.onVideoAdPaused(new FeedAdWrapper(ad, System.currentTimeMillis()), progress, duration);
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                listener.onVideoAdStartPlay(new FeedAdWrapper(ad, System.currentTimeMillis()));
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                listener.onVideoError(errorCode, extraCode);
            }

            @Override
            public void onVideoLoad(TTFeedAd ad) {
                listener.onVideoLoad(new FeedAdWrapper(ad, System.currentTimeMillis()));
            }
        });
    }
}
