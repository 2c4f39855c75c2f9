/*
 * Coordinates follow and unfollow actions on authors. A per-author pending flag keeps at most one
 * request in flight for each non-empty author id. FollowStateCache is flipped before the request
 * is sent, and AuthorRequestManager's callback either keeps or reverts that change. Author cards
 * from responses are cached by id for later events and failures. After each response a u754 event
 * from proguard.bo is filled with success, direction, author id and card, then ᙌ is called on it.
 * All state lives in ConcurrentHashMaps shared by the callers and the request callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FollowManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile FollowManager instance;

    /**
     * Authors with a request in flight. An entry exists only from markPending until the success or
     * failure callback clears it.
     */
    private final Map<String, Boolean> pendingIds = new ConcurrentHashMap<>();
    /**
     * Latest known card for each author id. cacheCard writes it, and the event-building code reads
     * it back.
     */
    private final Map<String, DrawItemData> cards = new ConcurrentHashMap<>();

    private FollowManager() {
    }

    public static FollowManager getInstance() {
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates to FollowStateCache, so the result already shows the new state while a request is
     * still pending.
     */
    public boolean isFollowed(String authorId) {
        return FollowStateCache.getInstance().isFollowed(authorId);
    }

    /**
     * Null or empty ids count as not pending, and markPending never stores them.
     */
    public boolean isPending(String authorId) {
        if (TextUtils.isEmpty(authorId)) {
            return false;
        }
        Boolean pending = pendingIds.get(authorId);
        return pending != null && pending;
    }

    public void markPending(String authorId) {
        if (TextUtils.isEmpty(authorId)) {
            return;
        }
        pendingIds.put(authorId, true);
    }

    public void clearPending(String authorId) {
        if (TextUtils.isEmpty(authorId)) {
            return;
        }
        pendingIds.remove(authorId);
    }

    @Nullable
    public DrawItemData getCard(String authorId) {
        if (TextUtils.isEmpty(authorId)) {
            return null;
        }
        return cards.get(authorId);
    }

    /**
     * Keyed by the card's own id. Null cards and cards without an id are ignored, so the failure
     * paths can pass a possibly null card straight in.
     */
    public void cacheCard(DrawItemData itemData) {
        if (itemData == null || TextUtils.isEmpty(itemData.getId())) {
            return;
        }
        cards.put(itemData.getId(), itemData);
    }

    /**
     * Returns true after showing the follow or unfollow failure toast when the network is
     * inactive. The connectivity check always uses InnerManager's context; the passed context only
     * decides where the toast shows.
     */
    public boolean showNetworkErrorIfOffline(@Nullable Context context, boolean follow) {
        if (NetworkUtils.isActive(InnerManager.getContext())) {
            return false;
        }
        showFollowToast(context, follow);
        return true;
    }

    /**
     * A call for an author who is already pending is dropped silently. An empty authorId is never
     * marked pending, so every call with one sends a request.
     */
    public void follow(long userId, String authorId, int appId, String entry) {
        if (isPending(authorId)) {
            return;
        }
        markPending(authorId);
        // The cache flips before the request is sent, and onFailure in doFollowRequest reverts it.
        FollowStateCache.getInstance().markFollowed(authorId);

        FollowParams params = FollowParams.obtain();
        params.setScene(entry);
        params.setUserId(userId);
        params.setAuthorId(authorId);
        params.setSource(appId);

        doFollowRequest(true, params);
    }

    /**
     * Same as follow, but the callback receives the response code on success and the failure code
     * on error.
     */
    public void followWithCallback(long userId, String authorId, int appId, String entry, FollowCallback callback) {
        if (isPending(authorId)) {
            return;
        }
        markPending(authorId);
        FollowStateCache.getInstance().markFollowed(authorId);

        FollowParams params = FollowParams.obtain();
        params.setScene(entry);
        params.setUserId(userId);
        params.setAuthorId(authorId);
        params.setSource(appId);

        doFollowRequestWithListener(true, params, callback);
    }

    /**
     * Mirror of follow: the cache is marked unfollowed first, and doFollowRequest is called with
     * false.
     */
    public void unfollow(long userId, String authorId, int appId, String entry) {
        if (isPending(authorId)) {
            return;
        }
        markPending(authorId);
        FollowStateCache.getInstance().markUnfollowed(authorId);

        FollowParams params = FollowParams.obtain();
        params.setScene(entry);
        params.setUserId(userId);
        params.setAuthorId(authorId);
        params.setSource(appId);

        doFollowRequest(false, params);
    }

    /**
     * followReq is true for follow and false for unfollow. Both paths clear the pending flag
     * first, so a new request for the author is accepted even if a later step throws.
     */
    private void doFollowRequest(final boolean followReq, final FollowParams params) {
        AuthorRequestManager.sendFollowRequest(followReq, params, new ResultCallback<FollowResponse>() {

            @Override
            public void onSuccess(FollowResponse data) {
                clearPending(params.authorId);
                UserFollowInfo userFollowInfo = data.getData();
                cacheCard(userFollowInfo.getCard());

                // Ⴝ gets true here and false on failure, Ꮊ gets !followReq, ࡑ gets the author id
                // and ᑍ gets the cached card, after which ᙌ is called.
                com.bytedance.sdk.dp.proguard.bo.u754 statusEvent = new com.bytedance.sdk.dp.proguard.bo.u754();
                statusEvent.Ⴝ(true);
                statusEvent.Ꮊ(!followReq);
                statusEvent.ࡑ(params.authorId);
                statusEvent.ᑍ(getCard(params.authorId));
                statusEvent.ᙌ();
            }

            @Override
            public void onFailure(int code, String msg, @Nullable FollowResponse response) {
                clearPending(params.authorId);
                // Rolls back the change made before the request: a failed follow marks the author
                // unfollowed again, and a failed unfollow marks them followed.
                if (followReq) {
                    FollowStateCache.getInstance().markUnfollowed(params.authorId);
                } else {
                    FollowStateCache.getInstance().markFollowed(params.authorId);
                }
                showFollowToast(null, followReq);

                // Prefers the card from the error response and falls back to the cached one. Its
                // followed flag is set back to the value before the request, !followReq, and the
                // card is cached again.
                DrawItemData itemData = null;
                if (response != null && response.getData() != null) {
                    itemData = response.getData().getCard();
                }
                if (itemData == null) {
                    itemData = getCard(params.authorId);
                }
                if (itemData != null) {
                    itemData.setFollowed(!followReq);
                }
                cacheCard(itemData);

                com.bytedance.sdk.dp.proguard.bo.u754 statusEvent = new com.bytedance.sdk.dp.proguard.bo.u754();
                statusEvent.Ⴝ(false);
                statusEvent.Ꮊ(!followReq);
                statusEvent.ࡑ(params.authorId);
                statusEvent.ᑍ(itemData);
                statusEvent.ᙌ();
            }
        });
    }

    /**
     * Used by followWithCallback. On top of the shared steps it reports the code to the optional
     * callback, and on success it sets the cached card's followed flag itself.
     */
    private void doFollowRequestWithListener(final boolean followReq, final FollowParams params, final FollowCallback callback) {
        AuthorRequestManager.sendFollowRequest(followReq, params, new ResultCallback<FollowResponse>() {

            @Override
            public void onSuccess(FollowResponse data) {
                clearPending(params.authorId);
                UserFollowInfo userFollowInfo = data.getData();
                cacheCard(userFollowInfo.getCard());

                if (callback != null) {
                    // The callback runs after the card is cached and before the event is sent.
                    callback.onResult(data.getCode());
                }

                // Unlike doFollowRequest, success here forces the card's followed flag to
                // followReq; for example, it is set to true after a successful follow.
                DrawItemData itemData = getCard(params.authorId);
                if (itemData != null) {
                    itemData.setFollowed(followReq);
                }

                com.bytedance.sdk.dp.proguard.bo.u754 statusEvent = new com.bytedance.sdk.dp.proguard.bo.u754();
                statusEvent.Ⴝ(true);
                statusEvent.Ꮊ(!followReq);
                statusEvent.ࡑ(params.authorId);
                statusEvent.ᑍ(itemData);
                statusEvent.ᙌ();
            }

            @Override
            public void onFailure(int code, String msg, @Nullable FollowResponse response) {
                clearPending(params.authorId);
                if (followReq) {
                    FollowStateCache.getInstance().markUnfollowed(params.authorId);
                } else {
                    FollowStateCache.getInstance().markFollowed(params.authorId);
                }

                // Code 11 and every other code reach the callback unchanged, and a null callback
                // is skipped.
                if (code == 11) {
                    if (callback != null) {
                        callback.onResult(11);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(code);
                    }
                }

                DrawItemData itemData = null;
                if (response != null && response.getData() != null) {
                    itemData = response.getData().getCard();
                }
                if (itemData == null) {
                    itemData = getCard(params.authorId);
                }
                if (itemData != null) {
                    itemData.setFollowed(!followReq);
                }
                cacheCard(itemData);

                com.bytedance.sdk.dp.proguard.bo.u754 statusEvent = new com.bytedance.sdk.dp.proguard.bo.u754();
                statusEvent.Ⴝ(false);
                statusEvent.Ꮊ(!followReq);
                statusEvent.ࡑ(params.authorId);
                statusEvent.ᑍ(itemData);
                statusEvent.ᙌ();
            }
        });
    }

    /**
     * Picks the follow or the unfollow failure message. It uses InnerManager's context when no
     * context is given, as the request callbacks do.
     */
    private void showFollowToast(@Nullable Context context, boolean followReq) {
        String msg = followReq ? "关注失败，请重试" : "取关失败，请重试";
        ToastUtils.show(context == null ? InnerManager.getContext() : context, msg);
    }
}
