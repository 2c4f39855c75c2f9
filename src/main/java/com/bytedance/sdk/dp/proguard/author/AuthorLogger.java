/*
 * Builds and sends two analytics events for the author profile page: a client-show event for a
 * video watched in the profile block, and an enter-page event when the profile opens. Each method
 * fills an EventBuilder with fixed profile fields plus the video's identifiers, then sends it
 * immediately.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.VideoItem;

public class AuthorLogger {
    public static void sendClientShow(String tag, VideoItem data, long duration, long totalTime, String fromGroup, Map<String, Object> extra) {
        // The event is dropped, with only a debug log, when the tag is empty, the video is missing
        // or its group id is -1.
        if (TextUtils.isEmpty(tag) || (data == null || data.getGroupId() == -1L)) {
            LG.d("AuthorLog", "author client show category or groupId exception");
            return;
        }
        EventBuilder builder = EventBuilder.create(tag, "client_show", fromGroup, extra);
        builder.putString("category_name", "profile");
        builder.putString("enter_from", "click_pgc");
        builder.putString("scene_type", "block");
        builder.putLong("group_id", data.getGroupId());
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putLong("duration", duration);
        builder.putLong("max_duration", totalTime);
        builder.send();
        LG.d("author client show groupId = " + data.getGroupId() + ", duration = " + duration + ", maxDuration = " + totalTime);
    }

    public static void sendEnterPage(@Nullable VideoItem data, int totalTime, String enterType, String fromGroup, String tag, Map<String, Object> extra) {
        EventBuilder builder = EventBuilder.create(tag, "enter_page", fromGroup, extra);
        builder.putString("page_name", "profile");
        builder.putString("enter_type", enterType);
        // The video is optional here; without one the event still goes out with only the page name
        // and the enter type.
        if (data != null) {
            builder.putString("category_server", data.getCategoryServer());
            builder.putLong("group_id", data.getGroupId());
            builder.putLong("item_id", data.getItemId());
            builder.putInt("group_source", data.getGroupSource());
        }
        builder.send();
    }
}
