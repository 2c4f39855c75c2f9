/*
 * Binds a draw-feed video ad item and reports its playback. onInitViews finds the ad frame and the
 * common overlay. onBindData then registers for progress events, configures the overlay and calls
 * renderAd. renderAd reuses or creates an AdContract, hooks its video callbacks and puts its view
 * in the frame. Each callback reports to up to three places: the per-code-id listener in
 * DpCardManager, the page's ad-play callback and a scene-wide listener in LuckInfo. onDismiss and
 * onShow take the ad SDK's "EmptyView" out of the ad view and put it back. onRelease unregisters
 * and frees the renderer.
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
import com.bytedance.sdk.dp.proguard.draw.DrawListeners.ClickDrawListener;
import com.bytedance.sdk.dp.proguard.event.PlayProgressEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdContract;
import unnamed.AdPlayTracker;
import unnamed.AdReportUtils;
import unnamed.CardCallback2;
import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.DpCardManager;
import unnamed.EventBus;

public class DrawAdHolder2 extends BaseDrawHolder<EmptyDrawHolder> {
    private FrameLayout adContainer;
    private DPDrawAdCommLayout commLayout;
    private DPWidgetDrawParams drawParams;
    private AdContract adRenderer;
    /**
     * Set on video start and reset by every renderAd; onVideoContinue forwards to the per-code-id
     * listener only while it is true.
     */
    private boolean played;
    private CardCallback2 itemData;
    private ClickDrawListener pageCallback;
    /**
     * Compared with pageCallback.getCurrentPosition() to decide whether tracking and per-code-id
     * reports fire, and with event positions in adListener.
     */
    private int position;
    private View adView;

    private EmptyDrawHolder currentItem;

    /**
     * emptyView and parentGroup remember what hideEmptyView detached, so that showEmptyView can
     * put it back into the same parent.
     */
    private View emptyView;
    private ViewGroup parentGroup;

    private int sceneType;

    DrawAdHolder2(int sceneType, CardCallback2 data, ClickDrawListener pageCallback, DPWidgetDrawParams drawParams) {
        this.sceneType = sceneType;
        itemData = data;
        this.pageCallback = pageCallback;
        this.drawParams = drawParams;
    }

    /**
     * Negative offsets become 0, and the result is capped at half the screen height in dp. For
     * example, if that half is 400, then -5 gives 0, 120 stays 120 and 500 gives 400.
     */
    private static int clampOffset(int bottomOffset) {
        return Math.min(bottomOffset < 0 ? 0 : bottomOffset,
                DensityUtils.pxToDp(DensityUtils.getScreenHeight(InnerManager.getContext()) / 2.0f));
    }

    /**
     * The full screen height in dp minus the clamped offset. With an 800 dp screen and an offset
     * of 500, the clamp gives 400 and the result is 400.
     */
    public static int calcAvailableHeight(int bottomOffset) {
        return DensityUtils.pxToDp(DensityUtils.getScreenHeight(InnerManager.getContext())) - clampOffset(bottomOffset);
    }

    // Searches the view tree for the ad SDK's "EmptyView"
    private View findEmptyView(View view) {
        // A null or non-group view fails instanceof and yields null.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // Each child is checked by simple class name before its own subtree is searched,
                // so the first match in pre-order wins.
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                }
                View found = findEmptyView(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void bindAdListener(AdContract contract, int position) {
        if (contract == null) {
            return;
        }

        // Extras are read once when the callback is bound. They are merged after the base params
        // in every report, so their keys override base keys of the same name.
        Map<String, Object> extras = contract.getExtras();
        contract.setVideoCallback(new AdContract.VideoCallback() {
            @Override
            public void onVideoStart() {
                played = true;
                // Tracking fires only when this holder's position is the page's current one, so a
                // preloaded neighbour starting playback does not count as a play.
                if (pageCallback != null && pageCallback.getCurrentPosition() == position) {
                    AdPlayTracker.getInstance().trackStart(itemData);
                }
                if (pageCallback != null) {
                    pageCallback.setCurrentItem(currentItem);
                }
                if (DpCardManager.getInstance().adListeners != null && itemData != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdReportUtils.fillBaseParams(map, itemData, contract, null);
                    AdReportUtils.putDuration(contract.getDuration(), map);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener itemListener = DpCardManager.getInstance().adListeners.get(itemData.getCodeId());
                    if (itemListener != null &&
                            pageCallback.getCurrentPosition() == position) {
                        itemListener.onDPAdPlayStart(map);
                    }
                }
                if (pageCallback != null && pageCallback.getAdPlayCallback() != null) {
                    pageCallback.getAdPlayCallback().onStart();
                }

                IDPAdListener listener;
                // Scene types 1 and 11 report to the grid listener and every other scene to the
                // draw listener. The same choice is repeated in each callback.
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onVideoContinue() {
                if (pageCallback != null && pageCallback.getCurrentPosition() == position) {
                    AdPlayTracker.getInstance().trackContinue(itemData);
                }
                // Requiring played means a continue that arrives without a start since the last
                // renderAd is not sent to the per-code-id listener.
                if (DpCardManager.getInstance().adListeners != null && played && itemData != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdReportUtils.fillBaseParams(map, itemData, contract, null);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener itemListener = DpCardManager.getInstance().adListeners.get(itemData.getCodeId());
                    if (itemListener != null &&
                            pageCallback.getCurrentPosition() == position) {
                        itemListener.onDPAdPlayContinue(map);
                    }
                }
                if (pageCallback != null && pageCallback.getAdPlayCallback() != null) {
                    pageCallback.getAdPlayCallback().onContinue();
                }

                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onVideoProgress(long progress, long duration) {

            }

            @Override
            public void onVideoPauseProgress(long progress, long duration) {
                // Unlike start, continue and complete, pause tracking and the per-code-id pause
                // report are not gated on the current position. They carry both progress and
                // duration.
                AdPlayTracker.getInstance().trackProgress(itemData);
                if (DpCardManager.getInstance().adListeners != null && itemData != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdReportUtils.fillBaseParams(map, itemData, contract, null);
                    AdReportUtils.putDuration(duration, map);
                    AdReportUtils.putProgress(progress, map);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener itemListener = DpCardManager.getInstance().adListeners.get(itemData.getCodeId());
                    if (itemListener != null) {
                        itemListener.onDPAdPlayPause(map);
                    }
                }
                if (pageCallback != null && pageCallback.getAdPlayCallback() != null) {
                    pageCallback.getAdPlayCallback().onPauseProgress();
                }

                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoPause(int progress, int duration) {
                if (pageCallback != null && pageCallback.getAdPlayCallback() != null) {
                    pageCallback.getAdPlayCallback().onPause();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onVideoComplete(long duration) {
                if (pageCallback != null && pageCallback.getCurrentPosition() == position) {
                    AdPlayTracker.getInstance().trackComplete(itemData);
                }
                if (DpCardManager.getInstance().adListeners != null && itemData != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdReportUtils.fillBaseParams(map, itemData, contract, null);
                    AdReportUtils.putDuration(duration, map);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener itemListener = DpCardManager.getInstance().adListeners.get(itemData.getCodeId());
                    if (itemListener != null &&
                            pageCallback.getCurrentPosition() == position) {
                        itemListener.onDPAdPlayComplete(map);
                    }
                }
                if (pageCallback != null && pageCallback.getAdPlayCallback() != null) {
                    pageCallback.getAdPlayCallback().onComplete();
                }

                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onVideoPrepared() {
            }
        });
    }

    private void renderAd(int position) {
        // Clearing the frame first stops a view from an earlier bind from staying next to the new
        // one. Resetting played makes continue reports wait for a fresh start.
        adContainer.removeAllViews();
        played = false;

        AdContract renderer = adRenderer;
        // An existing renderer is kept across rebinds, and DpCardManager creates one only when
        // none exists. If creation yields null, the frame stays empty and no callbacks are bound.
        if (renderer == null) {
            renderer = DpCardManager.getInstance().createAdContract(itemData);
            if (renderer == null) {
                return;
            }
        }
        adRenderer = renderer;

        // The callback is rebound on every render so that it captures the current position.
        bindAdListener(renderer, position);

        View view = renderer.getAdView();
        // Stored for hideEmptyView, which searches this view's subtree.
        adView = view;
        if (view != null) {
            adContainer.addView(view);
        }
    }

    /**
     * One instance is held in a field so that the object registered in onBindData is the same one
     * onRelease unregisters. Only events whose position matches this holder change the frame's
     * visibility, and any exception is swallowed.
     */
    private CardEventListener2 adListener = new CardEventListener2() {
        @Override
        public void onAdEvent(CardEvent event) {
            try {
                if (event instanceof PlayProgressEvent) {
                    PlayProgressEvent progressEvent = (PlayProgressEvent) event;
                    if (position == progressEvent.getPosition()) {
                        adContainer.setVisibility(progressEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    };

    @Override
    protected void onRelease() {
        // Unregistering first stops progress events from touching the frame while it is torn down.
        EventBus.getInstance().unregister(adListener);

        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (adRenderer != null) {
            // Nulling the renderer after release makes the next renderAd create a new one instead
            // of reusing a released one.
            adRenderer.release();
            adRenderer = null;
        }
        if (commLayout != null) {
            commLayout.release();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        showEmptyView();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        hideEmptyView();
    }

    @Override
    protected void onBindData(boolean isViewRecycle, EmptyDrawHolder data, int position, @NonNull View itemView) {
        this.position = position;
        currentItem = data;
        EventBus.getInstance().register(adListener);

        commLayout.setClickDrawListener(pageCallback);
        // The overlay's bottom offset comes from the scene type and the widget params, via
        // DPDrawFragment.computeRefreshLimit.
        commLayout.setBottomOffset(DPDrawFragment.computeRefreshLimit(sceneType, drawParams.mBottomOffset));
        commLayout.show();
        // Restores the frame in case a PlayProgressEvent left it invisible during an earlier bind.
        adContainer.setVisibility(View.VISIBLE);

        renderAd(position);
    }

    public void hideEmptyView() {
        if (adRenderer == null) {
            return;
        }
        try {
            // The search runs again on each dismiss, so it finds nothing while the view is already
            // detached. In that case the fields keep the earlier references.
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                // parentGroup is only overwritten when the parent is a ViewGroup; otherwise the
                // previous value is kept.
                parentGroup = (ViewGroup) parent;
            }
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onInitViews(EmptyDrawHolder data, int position, @NonNull View itemView) {
        this.position = position;
        currentItem = data;
        adContainer = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    @Override
    public void onActivityChanged(Activity activity, AdContract.RenderListener listener) {
        // Without a renderer (before the first render or after release) the activity change is
        // ignored.
        if (adRenderer != null) {
            adRenderer.bindActivity(activity, listener);
        }
    }

    public void showEmptyView() {
        try {
            // Removing before adding avoids Android's exception for adding a child that already
            // has a parent. addView without an index appends, so the view ends up as the last
            // child.
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
                parentGroup.addView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }
}
