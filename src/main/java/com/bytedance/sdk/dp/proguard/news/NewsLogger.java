/*
 * Sends news-feed analytics events through EventBuilder, tagged with the category and extras given
 * at construction. logShow records that a feed item was shown, and the two feed-load methods
 * record list loads and their results. The static label helpers turn a category and a "related"
 * flag into the enter_from value used by logShow and logFeedLoadResult.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.VideoItem;

public class NewsLogger {
    private String category;
    private Map<String, Object> extras;

    public NewsLogger(String category, Map<String, Object> extras) {
        this.category = category;
        this.extras = extras;
    }

    /**
     * Related clicks win over category. For example, ("__all__", true) gives "click_related",
     * ("__all__", false) gives "click_headline", and ("video", false) gives "click_category".
     */
    public static String clickLabel(String category, boolean fromDetailRelated) {
        if (fromDetailRelated) {
            return "click_related";
        } else if ("__all__".equals(category)) {
            return "click_headline";
        } else {
            return "click_category";
        }
    }

    public static String clickLabelFor(String category) {
        return clickLabel(category, false);
    }

    /**
     * Returns false without sending anything when the category is empty, the item is null, or its
     * group id is -1. Returns true once the event is sent.
     */
    public boolean logShow(VideoItem data, long duration, long maxDuration, String from, boolean fromDetailRelated, long relatedFromGid) {
        if (TextUtils.isEmpty(category) || data == null || data.getGroupId() == -1) {
            LG.d("NewsLog", "news list show category or groupId exception");
            return false;
        }

        //enter_from
        String enterFrom = clickLabel(category, fromDetailRelated);

        EventBuilder builder = EventBuilder.create(category,
                "client_show", from, extras);
        builder.putString("category_name", category);
        builder.putLong("group_id", data.getGroupId());
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putLong("duration", duration);
        builder.putLong("max_duration", maxDuration);
        builder.putString("enter_from", enterFrom);
        // from_gid is added only for the all-category feed when the show came from a related list
        // with a positive source group id.
        if (NewsOneTabFragment.isAllCategory(category) && fromDetailRelated && relatedFromGid > 0) {
            builder.putLong("from_gid", relatedFromGid);
        }

        builder.send();
        return true;
    }

    /**
     * The articles argument is sent under the "group_id" key.
     */
    public void logFeedLoad(long articles, String from) {
        EventBuilder builder = EventBuilder.create(category,
                "feed_load", from, extras);
        builder.putString("category_name", category);
        builder.putLong("group_id", articles);
        builder.send();
    }

    public void logFeedLoadResult(long cost_time, int action_type, int page_type, int status, String from) {
        EventBuilder builder = EventBuilder.create(category, "feed_load", from, extras);
        builder.putString("category_name", category);
        // Always uses the non-related label, so this is "click_headline" for "__all__" and
        // "click_category" otherwise.
        String enterFrom = clickLabelFor(category);
        builder.putString("enter_from", enterFrom);
        builder.putLong("cost_time", cost_time);
        builder.putLong("action_type", action_type);
        builder.putInt("page_type", page_type);
        builder.putInt("status", status);
        builder.send();
    }
}
