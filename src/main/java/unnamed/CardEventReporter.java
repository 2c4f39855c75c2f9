/*
 * Sends component analytics events for video cards. Each method maps the internal card type string
 * to a reported component type, then fills a fixed set of fields through EventBuilder and sends
 * the event. The fields are the component type, a constant enter_from, the SDK version, the
 * position, and the item ids when an item is given. reportClick delegates to reportComponentClick
 * with a fixed category, while reportShow repeats the same mapping inline for show events.
 */
package unnamed;

import com.bytedance.sdk.dp.DPComponentPosition;

import java.util.Map;

public class CardEventReporter {
    /**
     * Only the category name is fixed here, so a click report is identical to calling
     * reportComponentClick with that category.
     */
    public static void reportClick(String cardType, DPComponentPosition position, String enterFrom, VideoItem videoItem, Map<String, Object> extraData) {
        reportComponentClick("open_sv_daoliu_card", cardType, position, enterFrom, videoItem, extraData);
    }

    public static void reportComponentClick(String categoryName, String cardType, DPComponentPosition position, String enterFrom,
                                          VideoItem videoItem, Map<String, Object> extraData) {
        // Any card type not listed below leaves componentType null, and that null is still put
        // into the event; a null cardType makes the String switch throw NullPointerException.
        String componentType = null;
        switch (cardType) {
            case "video_single_card":
                componentType = "video_single_card";
                break;
            case "video_banner":
                componentType = "banner";
                break;
            case "video_bubble":
                componentType = "bubble";
                break;
            case "video_inner_push":
                componentType = "inapp_push";
                break;
            case "video_universal_interface":
                componentType = "universal_interface";
                break;
            // Example: "video_short_card" is reported with component_type "image_card", so the
            // reported name need not match the card type.
            case "video_short_card":
                componentType = "image_card";
                break;
            case "video_text_chain":
                componentType = "textlink";
                break;
            case "video_pop":
                componentType = "popup";
                break;
        }
        EventBuilder builder = EventBuilder.create(categoryName, "component_click", enterFrom, extraData);
        builder.put("component_type", componentType);
        builder.put("enter_from", "click_category");
        builder.put("sdk_version", "3.7.0.1");
        // position is dereferenced unconditionally, so callers must pass a non-null position.
        builder.put("component_position", position.getPosition());
        // group_id and category_server are added only when an item is given; otherwise the event
        // goes out without them.
        if (videoItem != null) {
            builder.putLong("group_id", videoItem.getGroupId());
            builder.put("category_server", videoItem.getCategoryServer());
        }
        builder.send();
    }

    public static void reportShow(String cardType, DPComponentPosition position, String enterFrom, VideoItem videoItem, Map<String, Object> extraData) {
        // This mapping duplicates the one in reportComponentClick; a new card type must be added
        // to both switches or show and click events will disagree.
        String componentType = null;
        switch (cardType) {
            case "video_single_card":
                componentType = "video_single_card";
                break;
            case "video_banner":
                componentType = "banner";
                break;
            case "video_bubble":
                componentType = "bubble";
                break;
            case "video_inner_push":
                componentType = "inapp_push";
                break;
            case "video_universal_interface":
                componentType = "universal_interface";
                break;
            case "video_short_card":
                componentType = "image_card";
                break;
            case "video_text_chain":
                componentType = "textlink";
                break;
            case "video_pop":
                componentType = "popup";
                break;
        }
        // Show events always use the fixed category, unlike clicks, which accept one through
        // reportComponentClick.
        EventBuilder builder = EventBuilder.create("open_sv_daoliu_card", "component_show", enterFrom, extraData);
        builder.put("component_type", componentType);
        builder.put("enter_from", "click_category");
        builder.put("sdk_version", "3.7.0.1");
        builder.put("component_position", position.getPosition());
        if (videoItem != null) {
            builder.putLong("group_id", videoItem.getGroupId());
            builder.put("category_server", videoItem.getCategoryServer());
        }
        builder.send();
    }

}
