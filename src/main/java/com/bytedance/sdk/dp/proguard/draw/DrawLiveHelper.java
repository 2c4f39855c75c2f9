/*
 * Manages one live-room preview view for a video item. getLiveView creates the view once through
 * the LiveRoomService found via ServiceManager. startStream sends the item's extra data to it at
 * most once until stop resets the flag. play streams and then plays, and release stops and drops
 * every reference.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import unnamed.LiveRoomService;
import unnamed.PreviewCoverView;
import unnamed.VideoItem;

public class DrawLiveHelper {

    private Context context;
    private VideoItem dataItem;
    /**
     * Guards startStream so the stream call is made once per start; stop and release clear it so
     * the next play streams again.
     */
    private boolean streamStarted = false;
    private PreviewCoverView liveView;

    private Context getContext() {
        // Falls back to the SDK-wide context after release has nulled the stored one, or when none
        // was given.
        return context == null ? InnerManager.getContext() : context;
    }

    public static DrawLiveHelper create(Context context, VideoItem dataItem) {
        return new DrawLiveHelper(context, dataItem);
    }

    private DrawLiveHelper(Context context, VideoItem dataItem) {
        this.context = context;
        this.dataItem = dataItem;
    }

    private PreviewCoverView createLiveView(String groupId, String groupSource) {
        LiveRoomService service = ServiceManager.getInstance().getService(LiveRoomService.class);
        PreviewCoverView view = service.makePreviewCoverView(getContext(), groupId, groupSource);
        return view;
    }

    public void play() {
        startStream();
        if (liveView != null) {
            liveView.play();
        }
    }

    /**
     * Creates the view only on first call; later calls return the same view even if groupId or
     * groupSource differ.
     */
    public PreviewCoverView getLiveView(String groupId, String groupSource) {
        if (liveView == null) {
            streamStarted = false;
            liveView = createLiveView(groupId, groupSource);
        }
        return liveView;
    }

    public void release() {
        stop();
        context = null;
        dataItem = null;
        streamStarted = false;
        liveView = null;
    }

    public void stop() {
        if (liveView != null) {
            liveView.stop();
        }

        streamStarted = false;
    }
    /**
     * Needs getLiveView to have been called first; otherwise it logs and returns without marking
     * the stream started.
     */
    public void startStream() {
        if (streamStarted) {
            return;
        }

        if (liveView == null) {
            LG.e("DrawLiveHelper", "stream() failed, mLiveView is null");
            return;
        }

        Object ext = dataItem.getExtra();
        String extStr = "";
        if (ext != null) {
            // A missing extra becomes an empty string, so stream always receives a non-null
            // argument.
            extStr = ext.toString();
        }
        liveView.stream(extStr);
        streamStarted = true;

    }

}
