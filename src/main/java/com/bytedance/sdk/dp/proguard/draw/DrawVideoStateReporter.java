/*
 * Turns draw video and ad playback states into named events on an optional AdView. Pause, over,
 * complete and error states always go through sendEvent. Play, continue and resume go through
 * dispatchEvent, and only while the view isn't blocked and no completion has been seen.
 * onAdComplete and onVideoComplete set that completion flag, and only onVideoRestart clears it.
 */
package com.bytedance.sdk.dp.proguard.draw;

import androidx.annotation.Nullable;

import unnamed.AdView;
import unnamed.VideoItem;

class DrawVideoStateReporter {

    @Nullable
    private AdView callback;
    /**
     * Once set, play, continue and resume events are dropped until onVideoRestart.
     */
    private boolean ended = false;

    public DrawVideoStateReporter(@Nullable AdView callback) {
        this.callback = callback;
    }


    public void onVideoOver(VideoItem item) {
        if (callback != null) {
            callback.sendEvent("onVideoOver");
        }
    }

    public void onVideoPause(VideoItem item) {
        if (callback != null) {
            callback.sendEvent("onVideoPause");
        }
    }

    /**
     * Only clears the completion flag and sends no event of its own. The position is not used.
     */
    public void onVideoRestart(int position) {
        ended = false;
    }

    public void onVideoPlay(VideoItem item) {
        if (callback != null && !callback.isBlocked() && !ended) {
            callback.dispatchEvent("onVideoPlay");
        }
    }

    public void onAdComplete() {
        ended = true;
        if (callback != null) {
            callback.sendEvent("onADVideoComplete");
        }
    }

    public void onAdPause() {
        if (callback != null) {
            callback.sendEvent("onADVideoPause");
        }
    }

    public void onAdPlay() {
        if (callback != null && !callback.isBlocked() && !ended) {
            callback.dispatchEvent("onADVideoPlay");
        }
    }

    public void onAdContinue() {
        if (callback != null && !callback.isBlocked() && !ended) {
            callback.dispatchEvent("onADVideoContinue");
        }
    }

    public void onAdError() {
        if (callback != null) {
            callback.sendEvent("onADVideoError");
        }
    }


    public void onVideoComplete(VideoItem item) {
        ended = true;
        if (callback != null) {
            callback.sendEvent("onVideoComplete");
        }
    }

    /**
     * Sends the same "onVideoPlay" name as onVideoPlay, under the same blocked and ended checks.
     */
    public void onVideoResume(VideoItem item) {
        if (callback != null && !callback.isBlocked() && !ended) {
            callback.dispatchEvent("onVideoPlay");
        }
    }
}
