/*
 * Turns an encoded feed string supplied from outside into a news item and opens the matching
 * full-screen page. enterWithData runs a fixed chain of decrypt, parse to JSON, parse to a
 * VideoItem, tag with the sender fields, then validate. It stops at the first step that yields
 * nothing and reports a negative code to the listener. Only a feed that passes isFeedInvalid
 * reaches openNewsItem, which binds a cross-card ad manager to the widget's scene and then starts
 * either the draw-video player or the article detail page. The class keeps no per-call state; the
 * singleton gives callers one shared entry point.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailParam;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CrossCardAdManager;
import unnamed.DataDecryptor;
import unnamed.FeedItemParser;
import unnamed.SceneHelper;
import unnamed.VideoItem;

public class ApiNewsManager {

    private static volatile ApiNewsManager instance;

    private ApiNewsManager() {

    }

    /**
     * Double-checked lazy creation: the volatile field ensures no thread sees a non-null but
     * half-built instance, and the lock is only taken while the instance is still null.
     */
    public static ApiNewsManager getInstance() {
        if (instance == null) {
            synchronized (ApiNewsManager.class) {
                if (instance == null) {
                    instance = new ApiNewsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Result codes are -1 for empty, undecryptable or unparseable input, -2 when the parsed feed
     * lacks required fields, and 0 once the page has been started. The listener may be null, and
     * then failures are silent.
     */
    public void enterWithData(@NonNull DPWidgetNewsParams newsParams, String data,
                              IDPWidgetFactory.IEnterListener listener) {
        if (TextUtils.isEmpty(data)) {
            if (listener != null) {
                listener.onEnterResult(-1, "传入的数据为空");
            }
            return;
        }
        String s = DataDecryptor.getInstance().decrypt(data);
        if (TextUtils.isEmpty(s)) {
            if (listener != null) {
                listener.onEnterResult(-1, "数据解密失败");
            }
            return;
        }
        JSONObject object = JSON.build(s);
        if (object == null) {
            if (listener != null) {
                listener.onEnterResult(-1, "数据解析失败1");
            }
            return;
        }
        VideoItem feed = FeedItemParser.parse(object);
        if (feed == null) {
            if (listener != null) {
                listener.onEnterResult(-1, "数据解析失败2");
            }
            return;
        }
        // Flags the item as coming through this API and copies the sender id and type from the raw
        // JSON object, not from the parsed feed; a missing from_user_id stays null.
        feed.setApiFeed(true);
        feed.setFromUserId(JSON.getString(object, "from_user_id", null));
        feed.setFromUserType(JSON.getInt(object, "from_user_type"));

        if (isFeedInvalid(feed)) {
            if (listener != null) {
                listener.onEnterResult(-2, "缺少必备参数");
            }
            return;
        }

        openNewsItem(newsParams, feed);
        if (listener != null) {
            listener.onEnterResult(0, "success");
        }
    }

    /**
     * Returns true on the first missing requirement, logging its reason. A feed passes only with a
     * non-zero user type, a non-empty user id, a non-empty category name and the api-stream flag
     * set.
     */
    private boolean isFeedInvalid(VideoItem feed) {
        if (feed == null) {
            LG.d("ApiNewsManager", "isFeedError: feed is null");
            return true;
        }
        if (feed.getUserType() == 0) {
            LG.d("ApiNewsManager", "isFeedError: user type is 0");
            return true;
        }
        if (TextUtils.isEmpty(feed.getUserId())) {
            LG.d("ApiNewsManager", "isFeedError: user id is null");
            return true;
        }
        if (TextUtils.isEmpty(feed.getCategoryName())) {
            LG.d("ApiNewsManager", "isFeedError: category name is null");
            return true;
        }
        if (!feed.isApiStream()) {
            LG.d("ApiNewsManager", "isFeedError: is not api stream");
            return true;
        }
        LG.d("ApiNewsManager", "isFeedError: false");
        return false;
    }

    /**
     * A feed goes to the draw player when it is a draw item itself, or when it is a video and the
     * widget asks for videos to open in draw. Every other feed opens the article detail page.
     */
    private void openNewsItem(@NonNull DPWidgetNewsParams newsParams, VideoItem item) {
        // 上报来源信息
        Map<String, Object> extra = new HashMap<>();
        extra.put("end_type", newsParams.mIsOutside ? "outside" : "inside");

        boolean jumpVideoToDraw = newsParams.mVideoJumpDraw && item.isVideo();
        if (item.isDrawType() || jumpVideoToDraw) {
            // Falls back to a fixed scene key when the widget scene maps to nothing, so the ad
            // manager always receives a non-empty key.
            String sceneKey = SceneHelper.getSceneKey(newsParams.mScene);
            if (TextUtils.isEmpty(sceneKey)) {
                sceneKey = "hotsoon_video_detail_draw";
            }
            new CrossCardAdManager(null, sceneKey, "news_api", extra)
                    .bindScene(newsParams.mScene);
            DPDrawPlayActivity.start(item,
                    newsParams.mNewsDrawAdCodeId, newsParams.mNewsDrawNativeAdCodeId,
                    newsParams.mScene, newsParams.mListener, newsParams.mAdListener,
                    newsParams.mReportTopPadding, extra, newsParams.mDisableLuckView);
            return;
        }
        // The detail path always uses the "__all__" key whatever the widget scene is, while still
        // binding to that scene.
        new CrossCardAdManager(null, "__all__", "news_api", extra)
                .bindScene(newsParams.mScene);
        NewsDetailParam param = NewsDetailParam.obtain();
        param.setState(false, 0L);
        param.setFeed(item);
        // The category comes from the feed itself here, whereas list rows pass the list's own
        // category.
        param.setCategory(item.getCategoryName());
        param.setWidgetParams(newsParams);
        DPNewsDetailActivity.start(param);
    }

}
