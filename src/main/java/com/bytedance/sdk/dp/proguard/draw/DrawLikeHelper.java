/*
 * Toggles a video's like state optimistically. The local DrawLikeStore is updated and a LikeEvent
 * is sent before the server request. When the request fails, the local change is undone, a toast
 * is shown and a second event reverses the first. An id stays marked pending from the start of the
 * action until either callback of the request runs. checkNetwork lets callers stop before acting
 * when there is no network.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import unnamed.AuthorRequestManager;
import unnamed.DrawLikeStore;
import unnamed.LikeResponse;
import unnamed.ResultCallback;
import unnamed.ToastHelper;
import unnamed.VideoItem;

public class DrawLikeHelper {

    private static void applyAction(boolean like, VideoItem item, String scene) {
        // Null items and ids of zero or below are ignored, so neither the store nor the network is
        // touched for them.
        if (item == null || item.getId() <= 0) {
            return;
        }

        // Returns when a like is asked for an id that is already liked locally, so a like on a
        // liked item does nothing.
        if (like && isLiked(item.getId())) {
            return;
        }

        // The pending mark is set before the like set changes, and both callbacks of each request
        // clear it.
        DrawLikeStore.getInstance().markPending(item.getId());
        if (like) {
            DrawLikeStore.getInstance().addLike(item.getId());
        } else {
            // A dislike has no matching guard, so it runs even when the id is not liked locally.
            DrawLikeStore.getInstance().removeLike(item.getId());
        }

        // This event goes out before the server answers. It carries the item's like count as it
        // stands at this point.
        LikeEvent event = new LikeEvent(item);
        event.setGroupId(item.getId());
        event.setLike(like);
        event.setLikeCount(item.getLikeCount());
        event.send();

        if (like) {
            AuthorRequestManager.getInstance().likeVideo(scene, item.getId(), new ResultCallback<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse response) {
                    DrawLikeStore.getInstance().clearPending(item.getId());
                }

                @Override
                public void onError(int code, String message, @Nullable LikeResponse response) {
                    // On failure the local like is taken back. The revert event reports the count
                    // minus one, so an item whose count is 10 gets an unlike event with count 9.
                    DrawLikeStore.getInstance().clearPending(item.getId());
                    DrawLikeStore.getInstance().removeLike(item.getId());
                    showError(null, true);
                    LikeEvent revertEvent = new LikeEvent(item);
                    revertEvent.setGroupId(item.getId());
                    revertEvent.setLike(false);
                    revertEvent.setLikeCount(item.getLikeCount() - 1);
                    revertEvent.send();
                }
            });
        } else {
            AuthorRequestManager.getInstance().dislikeVideo(scene, item.getId(), new ResultCallback<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse response) {
                    DrawLikeStore.getInstance().clearPending(item.getId());
                }

                @Override
                public void onError(int code, String message, @Nullable LikeResponse response) {
                    // The mirror of the like failure path: the like is put back and the event
                    // reports the count plus one, so 10 becomes 11.
                    DrawLikeStore.getInstance().clearPending(item.getId());
                    DrawLikeStore.getInstance().addLike(item.getId());
                    showError(null, false);
                    LikeEvent revertEvent = new LikeEvent(item);
                    revertEvent.setGroupId(item.getId());
                    revertEvent.setLike(true);
                    revertEvent.setLikeCount(item.getLikeCount() + 1);
                    revertEvent.send();
                }
            });
        }
    }

    public static void dislike(VideoItem item, String scene) {
        applyAction(false, item, scene);
    }

    public static void like(VideoItem item, String scene) {
        applyAction(true, item, scene);
    }

    private static void showError(Context context, boolean isLike) {
        // When no context is given, the one from InnerManager is used for the toast.
        if (context == null) {
            context = InnerManager.getContext();
        }
        ToastHelper.show(context, "操作失败，请重试");
    }

    public static boolean isLiked(long id) {
        return DrawLikeStore.getInstance().isLikedLocally(id);
    }

    public static boolean isDisliked(long id) {
        return DrawLikeStore.getInstance().isDislikedLocally(id);
    }

    /**
     * Returns true when there is no active network, after showing the toast. Returns false when
     * the network is up. The check always uses the InnerManager context; the argument is only used
     * for the toast.
     */
    public static boolean checkNetwork(@Nullable Context context, boolean isLike) {
        if (NetworkUtils.isActive(InnerManager.getContext())) {
            return false;
        }
        showError(context, isLike);
        return true;
    }
}
