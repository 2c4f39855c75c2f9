package com.garrilix.common.utils;

import android.view.ViewGroup;
import android.view.ViewParent;

import xyz.doikki.videoplayer.player.VideoView;

/** Helpers for the one player the video feed moves from page to page. */
public final class VideoViewUtils {
    private VideoViewUtils() {
    }

    /** Takes the (released) player out of the page it was playing in, so another page can hold it. */
    public static void reset(VideoView videoView) {
        if (videoView == null) return;
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
        }
    }
}
