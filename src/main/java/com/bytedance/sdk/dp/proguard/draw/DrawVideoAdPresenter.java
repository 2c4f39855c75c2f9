/*
 * Shows a native video ad as one page of the draw feed. When the page becomes visible, it
 * registers for card visibility events and sets up the shared ad layout. It then loads an ad for
 * the item's source id, or reuses the one it holds, and places its view in a frame. A play-state
 * listener fans each playback change out to several receivers: ad stats, the per-card
 * IDPAdListener, the page reporter and a global LuckInfo listener chosen by feed type. onRelease
 * undoes registration and frees the ad. Pause and resume take the ad's "EmptyView" child out of
 * the view tree and put it back.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.proguard.event.CardVisibilityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdEventParams;
import unnamed.AdLoader;
import unnamed.AdRequestBuilder;
import unnamed.AdStatsManager;
import unnamed.CardCallback2;
import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.DpCardManager;
import unnamed.EventBus;
import unnamed.NativeAdData;
import unnamed.VideoItem;

public class DrawVideoAdPresenter extends BaseDrawHolder<VideoItem> {

    /**
     * Set true by onRelease and false by bindViews and onVisible. The load callback checks it so
     * that an ad arriving after release is not shown.
     */
    private boolean destroyed = false;
    private int feedType;
    /**
     * Holds the loaded ad. loadAd reuses it instead of asking again, and onRelease releases it and
     * sets it to null.
     */
    private NativeAdData adData;
    private CardCallback2 drawItem;
    private DrawAdapter.DrawPageCallback pageCallback;
    private FrameLayout adFrame;
    /**
     * emptyView and parentGroup are remembered by detachEmptyView so that attachEmptyView can put
     * the same view back into the same parent.
     */
    private View emptyView;
    private View adView;
    private ViewGroup parentGroup;
    private DPDrawAdCommLayout commLayout;
    /**
     * Reset by showAd and set by onStart. Continue events reach the card listener only after a
     * start has been seen for the current ad view.
     */
    private boolean videoStarted;
    private int position;
    private VideoItem itemData;
    private DPWidgetDrawParams drawParams;

    DrawVideoAdPresenter(int feedType, CardCallback2 drawItem, DrawAdapter.DrawPageCallback callback, DPWidgetDrawParams params) {
        this.feedType = feedType;
        this.drawItem = drawItem;
        this.pageCallback = callback;
        this.drawParams = params;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    @Override
    protected void bindViews(VideoItem item, int position, @NonNull View itemView) {
        this.position = position;
        this.itemData = item;
        destroyed = false;
        adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    /**
     * Reacts only to CardVisibilityEvent for this holder's position. INVISIBLE hides the ad frame
     * but keeps its layout space. Any exception is swallowed so an event can't break the bus.
     */
    private CardEventListener2 videoListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent event) {
            try {
                if (event instanceof CardVisibilityEvent) {
                    CardVisibilityEvent e = (CardVisibilityEvent) event;
                    if (DrawVideoAdPresenter.this.position == e.getPosition()) {
                        adFrame.setVisibility(e.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
            }
        }
    };

    @Override
    protected void onVisible(boolean isFromUser, VideoItem item, int position, @NonNull View itemView) {
        this.position = position;
        this.itemData = item;
        this.destroyed = false;
        EventBus.getInstance().register(videoListener);
        commLayout.setClickDrawListener(pageCallback);
        // The bottom offset comes from DPDrawFragment.computeRefreshLimit, using the feed type and
        // the bottom offset in the widget params.
        int bottomOffset = DPDrawFragment.computeRefreshLimit(feedType, drawParams.mBottomOffset);
        commLayout.setBottomOffset(bottomOffset);
        commLayout.show();
        adFrame.setVisibility(View.VISIBLE);
        // Loading comes last, after the frame is visible and the layout is shown, so showAd always
        // has a visible frame to fill.
        loadAd();
    }

    @Override
    protected void onRelease() {
        // destroyed is set first, so a load still in flight finds it true and drops its result.
        destroyed = true;
        EventBus.getInstance().unregister(videoListener);
        if (null != adFrame) {
            adFrame.removeAllViews();
        }
        // Clearing adData makes the next onVisible request a fresh ad instead of reusing the
        // released one.
        if (null != adData) {
            adData.release();
            adData = null;
        }
        if (null != commLayout) {
            commLayout.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        attachEmptyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        detachEmptyView();
    }

    // Takes the ad's "EmptyView" out of its parent while paused; attachEmptyView puts it back.
    public void detachEmptyView() {
        // Without a loaded ad there is nothing to search. The search runs over the ad view's tree.
        if (adData == null) {
            return;
        }
        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            }
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    public void attachEmptyView() {
        try {
            // Removing before adding keeps the view from being added twice; addView throws when
            // the child already has a parent. The view is re-added as the last child of its
            // parent.
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
                parentGroup.addView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Depth-first search that matches on the simple class name "EmptyView" and returns the first
     * match in child order. Returns null when the view is not a ViewGroup or nothing matches.
     */
    private View findEmptyView(View parent) {
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            for (int i = 0; i < parentGroup.getChildCount(); i++) {
                View childView = parentGroup.getChildAt(i);
                if ("EmptyView".equals(childView.getClass().getSimpleName())) {
                    return childView;
                } else {
                    View found = findEmptyView(childView);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private void loadAd() {
        if (adData == null) {
            // A new request is built only when no ad is held. It carries the item's source id, and
            // DpCardManager loads it on behalf of drawItem.
            AdRequestBuilder requestBuilder = AdRequestBuilder.create();
            requestBuilder.setSourceId(itemData.getSourceId());
            DpCardManager.getInstance().loadAd(drawItem, requestBuilder, new AdLoader.Callback() {
                @Override
                public void onSuccess(List<NativeAdData> ads) {
                    if (destroyed) {
                        return;
                    }
                    // Empty or null results leave the frame empty. Only the first ad in the list
                    // is used; any others are not kept.
                    if (ads == null || ads.isEmpty()) {
                        return;
                    }
                    adData = ads.get(0);
                    showAd();
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        } else {
            showAd();
        }
    }

    private void showAd() {
        // Clears any earlier ad view and resets the start flag. The play listener is registered
        // before the view is added. A null ad view leaves the frame empty.
        adFrame.removeAllViews();
        videoStarted = false;
        registerPlayListener(adData, position);
        adView = adData.getAdView();
        if (adView != null) {
            adFrame.addView(adView);
        }
    }

    private void registerPlayListener(NativeAdData adData, int position) {
        if (adData == null) {
            return;
        }
        // The ad's extras are read once here and merged last into each params map. Because putAll
        // overwrites, an extra with the same key as a basic field replaces it.
        Map<String, Object> expand = adData.getExtras();
        adData.setPlayStateListener(new NativeAdData.PlayStateListener() {
            @Override
            public void onStart() {
                videoStarted = true;
                // Start stats go out only when this page is the current one. The page's
                // onItemStart is called regardless of position.
                if (pageCallback != null && pageCallback.getCurrentPosition() == position) {
                    AdStatsManager.getInstance().reportPlayStart(drawItem);
                }
                if (pageCallback != null) {
                    pageCallback.onItemStart(itemData);
                }
                if (DpCardManager.getInstance().adListeners != null && drawItem != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdEventParams.fillBasic(params, drawItem, adData, itemData);
                    AdEventParams.putDuration(adData.getDuration(), params);
                    if (expand != null) {
                        params.putAll(expand);
                    }
                    // The card's listener is looked up by card id and called only when this page
                    // is current.
                    IDPAdListener l = DpCardManager.getInstance().adListeners.get(drawItem.getCardId());
                    if (l != null && pageCallback.getCurrentPosition() == position) {
                        l.onDPAdPlayStart(params);
                    }
                }
                if (pageCallback != null && pageCallback.getReporter() != null) {
                    pageCallback.getReporter().onAdPlay();
                }

                IDPAdListener adListener;
                // Feed types 1 and 11 use the grid listener and every other type uses the draw
                // listener. The global listener always gets null params.
                if (feedType != 1 && feedType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onVideoError(int errorCode, int extra) {
                // A video error is reported to the reporter as an error. The global listener
                // receives it as a pause.
                if (pageCallback != null && pageCallback.getReporter() != null) {
                    pageCallback.getReporter().onAdError();
                }
                IDPAdListener adListener = null;
                if (feedType != 1 && feedType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onProgressPause(long playedTime, long duration) {
                // Pause stats and the card listener's pause are sent whatever the current page is.
                // The card listener's map adds the played time as the position.
                AdStatsManager.getInstance().reportPlayPause(drawItem);
                if (DpCardManager.getInstance().adListeners != null && drawItem != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdEventParams.fillBasic(params, drawItem, adData, itemData);
                    AdEventParams.putDuration(duration, params);
                    AdEventParams.putPosition(playedTime, params);
                    if (expand != null) {
                        params.putAll(expand);
                    }
                    IDPAdListener l = DpCardManager.getInstance().adListeners.get(drawItem.getCardId());
                    if (l != null) {
                        l.onDPAdPlayPause(params);
                    }
                }
                if (pageCallback != null && pageCallback.getReporter() != null) {
                    pageCallback.getReporter().onAdPause();
                }

                IDPAdListener adListener = null;
                if (feedType != 1 && feedType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onContinue() {
                // Continue stats need the page to be current. The card listener also needs
                // videoStarted, so a continue with no start seen is not reported there.
                if (pageCallback != null && pageCallback.getCurrentPosition() == position) {
                    AdStatsManager.getInstance().reportPlayContinue(drawItem);
                }
                if (DpCardManager.getInstance().adListeners != null && videoStarted && drawItem != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdEventParams.fillBasic(params, drawItem, adData, itemData);
                    if (expand != null) {
                        params.putAll(expand);
                    }
                    IDPAdListener l = DpCardManager.getInstance().adListeners.get(drawItem.getCardId());
                    if (l != null && pageCallback.getCurrentPosition() == position) {
                        l.onDPAdPlayContinue(params);
                    }
                }
                if (pageCallback != null && pageCallback.getReporter() != null) {
                    pageCallback.getReporter().onAdContinue();
                }

                IDPAdListener adListener = null;
                if (feedType != 1 && feedType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete(long duration) {
                // Complete follows the same pattern as start: stats and the card listener fire
                // only for the current page, while the reporter and the global listener always
                // fire.
                if (pageCallback != null && pageCallback.getCurrentPosition() == position) {
                    AdStatsManager.getInstance().reportPlayComplete(drawItem);
                }
                if (DpCardManager.getInstance().adListeners != null && drawItem != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdEventParams.fillBasic(params, drawItem, adData, itemData);
                    AdEventParams.putDuration(duration, params);
                    if (expand != null) {
                        params.putAll(expand);
                    }
                    IDPAdListener l = DpCardManager.getInstance().adListeners.get(drawItem.getCardId());
                    if (l != null && pageCallback.getCurrentPosition() == position) {
                        l.onDPAdPlayComplete(params);
                    }
                }
                if (pageCallback != null && pageCallback.getReporter() != null) {
                    pageCallback.getReporter().onAdComplete();
                }

                IDPAdListener adListener = null;
                if (feedType != 1 && feedType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onProgress(long playedTime, long duration) {
            }

            @Override
            public void onEnd() {
            }
        });
    }

    @Override
    public void bindActivity(Activity activity, NativeAdData.AdClickListener listener) {
        if (adData != null) {
            adData.attachActivity(activity, listener);
        }
    }
}
