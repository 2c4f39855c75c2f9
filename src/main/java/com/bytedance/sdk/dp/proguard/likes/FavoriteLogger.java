/*
 * Builds and sends analytics events for the liked-videos page: one when the page is entered and
 * one when a liked video has been shown. Both events take their category from the scene carried by
 * the profile parameters, falling back to a fixed name when the scene has none. The caller's extra
 * parameters go into the event builder before each method adds its own fields.
 */
package com.bytedance.sdk.dp.proguard.likes;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.SceneHelper;
import unnamed.VideoItem;

public class FavoriteLogger {

    public static void logEnterPage(DPWidgetUserProfileParam param, boolean isFromMe, String pageName, Map<String, Object> extraParams) {
        // Entering from the user's own page gives "click_more_mine"; any other entry gives
        // "click_others".
        String enterType = isFromMe ? "click_more_mine" : "click_others";
        EventBuilder builder = EventBuilder.create(getCategoryName(param),
                "enter_page", param.mScene, extraParams);
        builder.param("enter_type", enterType);
        builder.param("page_name", pageName);
        builder.send();
    }

    public static void logClientShow(DPWidgetUserProfileParam param, VideoItem videoItem,
                                     long playDuration, long maxPlayDuration, Map<String, Object> extraParams) {
        String categoryName = getCategoryName(param);
        // The event is dropped, with only a debug log, when the video is missing or its group id
        // is the -1 sentinel; for example, groupId -1 logs and returns without sending anything.
        if (TextUtils.isEmpty(categoryName) || videoItem == null || videoItem.getGroupId() == -1) {
            LG.d("EventLog", "favorite client show category or groupId exception");
            return;
        }
        EventBuilder builder = EventBuilder.create(getCategoryName(param),
                "client_show", param.mScene, extraParams);
        builder.param("enter_from", "click_my_like");
        builder.param("category_name", categoryName);
        builder.param("scene_type", "block");
        builder.param("category_name", "my_like");
        builder.param("group_id", videoItem.getGroupId());
        builder.param("category_server", videoItem.getCategoryServer());
        builder.param("item_id", videoItem.getItemId());
        builder.param("group_source", videoItem.getGroupSource());
        // Both durations are sent exactly as the caller passed them, with no unit conversion here.
        builder.param("duration", playDuration);
        builder.param("max_duration", maxPlayDuration);
        builder.send();
        LG.d("favorite client show groupId = " + videoItem.getGroupId() + ", duration = " + playDuration + ", maxDuration = " + maxPlayDuration);
    }

    private static String getCategoryName(DPWidgetUserProfileParam param) {
        String categoryName = SceneHelper.getSceneName(param.mScene);
        // TextUtils.isEmpty treats null and "" alike, so a null or empty scene name falls back to
        // the draw-detail category, and the result is never empty.
        if (TextUtils.isEmpty(categoryName)) {
            categoryName = "hotsoon_video_detail_draw";
        }
        return categoryName;
    }
}
