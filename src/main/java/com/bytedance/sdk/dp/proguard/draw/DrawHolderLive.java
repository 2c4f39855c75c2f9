/*
 * Shows a live-stream preview inside a feed item and reports how long it was viewed. bindView
 * stores the item and the frame container. attachPreview then creates the preview helper, asks it
 * for a preview view labelled by the entry scene, loads the view into the container and starts the
 * stream. onShow and onLoadStart play the preview and stamp a wall-clock start time. onDismiss and
 * onRefreshEnd stop it and send a "live_preview_over" event with the elapsed time. releaseView
 * frees the helper and empties the container.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.PreviewCoverView;
import unnamed.ValueListener;
import unnamed.VideoItem;

class DrawHolderLive extends BaseDrawHolder<VideoItem> {
    private DrawLiveHelper previewHelper;
    private VideoItem currentItem;

    private FrameLayout container;

    // 100 means the holder is shown from the live entrance
    private int sceneType = 0;
    /**
     * Receives onItemShow when a preview starts on show, and onLiveLoad when the preview view
     * finishes loading.
     */
    private DrawAdapter.CountdownTimer drawListener;

    private String eventTag;
    /**
     * Wall-clock start stamps in milliseconds; 0 means not stamped, and a stamp is cleared once
     * its duration is reported.
     */
    private long showStartMillis = 0;
    private long resumeStartMillis = 0;
    private String pageKey;
    private Map<String, Object> eventParams;


    DrawHolderLive(int sceneType, DrawAdapter.CountdownTimer listener, DPWidgetDrawParams params, int itemHeight,
                   String eventTag, String pageKey, Map<String, Object> eventParams) {
        super();
        this.sceneType = sceneType;
        this.drawListener = listener;
        this.pageKey = pageKey;
        this.eventTag = eventTag;
        this.eventParams = eventParams;
    }

    private void reportPreviewOver(long duration) {
        // Views shorter than 10 ms are dropped: a dismiss 5 ms after show sends nothing, while one
        // after 4000 ms sends duration "4000".
        if (duration < 10) {
            return;
        }

        EventBuilder e = EventBuilder.create(pageKey, "live_preview_over", eventTag, eventParams);
        e.put("duration", String.valueOf(duration));
        // The scene label is "live_preview_feed" only for sceneType 100.
        e.put("show_scene", sceneType == 100 ? "live_preview_feed" : "live_video_feed");
        // Reads currentItem, so an item must have been bound or attached before any report.
        e.put("category_server", currentItem.getCategory());
        e.send();
    }

    private void ensurePreviewManager(Context context, VideoItem item) {
        // The helper is built once from the first item and reused until releaseView nulls it.
        if (previewHelper == null) {
            previewHelper = DrawLiveHelper.create(context, item);
        }
    }

    @Override
    protected void releaseView() {
        if (previewHelper != null) {
            previewHelper.release();
            previewHelper = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (previewHelper != null) {
            previewHelper.play();
            // The show callback fires only when a preview helper exists.
            if (drawListener != null) {
                drawListener.onItemShow(currentItem);
            }
        }
        showStartMillis = System.currentTimeMillis();
        LG.d("DrawHolderLive", "show");
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (previewHelper != null) {
            previewHelper.stop();
        }

        // The show stamp takes priority over the resume stamp, and only one of them is reported
        // and cleared per stop.
        if (showStartMillis != 0) {
            reportPreviewOver(System.currentTimeMillis() - showStartMillis);
            showStartMillis = 0;
        } else if (resumeStartMillis != 0) {
            reportPreviewOver(System.currentTimeMillis() - resumeStartMillis);
            resumeStartMillis = 0;
        }
        LG.d("DrawHolderLive", "stop");
    }

    @Override
    protected void bindView(VideoItem data, int position, @NonNull View parentView) {
        currentItem = data;
        container = parentView.findViewById(R.id.ttdp_draw_item_live_frame);
    }

    @Override
    protected Object getLayoutRes() {
        return R.layout.ttdp_item_draw_video_live;
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        if (previewHelper != null) {
            previewHelper.play();
        }
        resumeStartMillis = System.currentTimeMillis();
        LG.d("DrawHolderLive", "resume");
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void attachPreview(boolean show, VideoItem data, int position, @NonNull View parentView) {
        currentItem = data;
        ensurePreviewManager(parentView.getContext(), currentItem);
        if (previewHelper != null) {
            PreviewCoverView preview = null;
            if (sceneType == 100) {
                LG.d("DrawHolderLive", "from live entrance: live_channel");
                preview = previewHelper.getLiveView("live_channel", "live_cell");
            } else {
                // Only an exact "homepage_hot_task" is kept; any other value, including null,
                // becomes "homepage_hot".
                String from = "homepage_hot_task".equals(currentItem.getEnterFrom())
                        ? "homepage_hot_task" : "homepage_hot";
                String to = "live_cell".equals(currentItem.getEnterMethod())
                        ? "live_cell" : "live_cell";
                LG.d("DrawHolderLive", "from default: " + from + ", " + to);
                preview = previewHelper.getLiveView(from, to);
            }
            if (preview != null) {
                preview.load(new ValueListener<Void>() {
                    @Override
                    public void accept(Void result) {
                        drawListener.onLiveLoad();
                    }
                });
                // Uses the container found in bindView, so bindView must have run before this.
                container.addView(preview.getView());
                // The stream starts only after the preview view is in the container.
                previewHelper.startStream();
            }
        }
    }

    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();
        if (previewHelper != null) {
            previewHelper.stop();
        }
        // Same reporting as onDismiss: it stops the preview, then reports the show stamp, or else
        // the resume stamp.
        if (showStartMillis != 0) {
            reportPreviewOver(System.currentTimeMillis() - showStartMillis);
            showStartMillis = 0;
        } else if (resumeStartMillis != 0) {
            reportPreviewOver(System.currentTimeMillis() - resumeStartMillis);
            resumeStartMillis = 0;
        }
        LG.d("DrawHolderLive", "pause");
    }
}
