/*
 * Requests one video card from AuthorRequestManager using the type, params and source given to
 * setParams, which must be called before load because the request reads fields of params. A
 * loading flag drops calls made while a request is in flight, and both callbacks clear it. On
 * success, the widget callback receives a VideoSingleCardElement built from the first item, and
 * the params listener then receives every item as a map. On error, both are told, and the listener
 * also gets the request id when a result exists.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoSingleCardPresenter {
    /**
     * 0 selects the "video_pop" card type; any other value selects "video_single_card".
     */
    private int type = 0;
    private DPWidgetVideoSingleCardParams params;
    private boolean loading = false;
    private String source;

    /**
     * Sends the listener one map per video item; a null result or an empty item list becomes
     * failure code -3 instead.
     */
    private void dispatchResult(VideoListResult listResult) {
        if (params != null && params.mListener != null) {
            if (listResult == null) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getErrorMessage(-3));
                return;
            }
            List<VideoItem> videoItems = listResult.getVideoItems();
            if (videoItems == null || videoItems.isEmpty()) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getErrorMessage(-3));
                return;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            // The map is replaced after each add, so every list entry is a separate map;
            // author_name is left out when the item has no author.
            for (VideoItem v : videoItems) {
                map.put("req_id", listResult.getRequestId());
                map.put("group_id", v.getGroupId());
                map.put("title", v.getTitle());
                map.put("video_duration", v.getVideoDuration());
                map.put("video_size", v.getVideoSize());
                map.put("category", v.getCategory());
                if (v.getAuthor() != null) {
                    map.put("author_name", v.getAuthor().getName());
                }
                map.put("content_type", v.getContentType());
                map.put("is_stick", v.isStick());
                map.put("cover_list", v.getCoverList());
                list.add(map);
                map = new HashMap<>();
            }
            // Logging happens after delivery, with one line per map and its index.
            params.mListener.onDPRequestSuccess(list);
            for (int i = 0; i < list.size(); i++) {
                LG.d("VideoSingleCardPresenter", "onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
            }
        }
    }

    private void dispatchError(int code, String message, VideoListResult listResult) {
        if (params != null && params.mListener != null) {
            if (listResult == null) {
                params.mListener.onDPRequestFail(code, message, null);
                LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + message);
                return;
            }
            // When a result exists, only its request id is passed along with the error.
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", listResult.getRequestId());
            params.mListener.onDPRequestFail(code, message, map);
            LG.d("VideoSingleCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + message + ", map = " + map.toString());
        }
    }

    public void setParams(int type, DPWidgetVideoSingleCardParams params, String source) {
        this.type = type;
        this.params = params;
        this.source = source;
    }

    public void load(final IDPWidgetFactory.Callback callback) {
        requestVideo(true, callback);
    }

    private void requestVideo(final boolean isRefresh, final IDPWidgetFactory.Callback callback) {
        if (callback == null) {
            LG.d("VideoSingleCardPresenter", "VideoSingleCardPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        // A second load while one is pending returns without calling the callback at all.
        if (loading) {
            return;
        }
        loading = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("VideoSingleCardPresenter", "onDPRequestStart");
        }
        String cardType = (type == 0) ? "video_pop" : "video_single_card";
        RequestBuilder2 request = RequestBuilder2.create();
        request.setCardType(cardType);
        request.setSource(source);
        request.setScene(params.mScene);
        request.setCoverWidth(params.mCoverWidth);
        request.setCoverHeight(params.mCoverHeight);
        AuthorRequestManager.getInstance().requestVideoSingleCard(new ResultCallback<VideoListResult>() {
            @Override
            public void onSuccess(VideoListResult result) {
                List<VideoItem> videoItems = result.getVideoItems();
                LG.d("VideoSingleCardPresenter", "video single card response: " + videoItems.size());
                // An empty list clears loading and reports -3 only to the widget callback, so
                // dispatchResult is not reached.
                if (videoItems.size() == 0) {
                    loading = false;
                    callback.onError(-3, ErrorMessages.getErrorMessage(-3));
                    return;
                }
                loading = false;
                VideoItem v = videoItems.get(0);
                // The callback gets the element first; the listener is dispatched afterwards with
                // the full item list.
                callback.onSuccess(new VideoSingleCardElement(type, v, params, source));
                dispatchResult(result);
            }

            @Override
            public void onError(int code, String message, @Nullable VideoListResult result) {
                LG.d("VideoSingleCardPresenter", "video single card error: " + code + ", " + message);
                // Loading is cleared before notifying, so a callback that calls load again is not
                // ignored.
                loading = false;
                callback.onError(code, message);
                dispatchError(code, message, result);
            }
        }, request, null);
    }
}
