/*
 * Turns user actions and playback milestones on a video detail page into named analytics events.
 * Each reporter creates one event with EventBuilder.create, passing the tag, source and extras
 * stored by init. It fills the event with the item's ids and with context strings that
 * DislikeLogger derives from a category type and a list position, then calls send. Most reporters
 * return without sending when the item is null, and the boolean ones return whether an event went
 * out. The videoPlaying flag ties reportVideoPlay, reportVideoOver and resetVideoPlaying together:
 * play sends once and sets the flag, over sends only while it is set, and reset clears it for the
 * next playback.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.core.DevInfo;

import java.util.Map;

import unnamed.DislikeLogger;
import unnamed.EventBuilder;
import unnamed.ParamBuilder;
import unnamed.VideoItem;

/**
 * Carries state between calls: the three context fields set by init and the videoPlaying flag.
 * Every event sent through one instance shares the same tag, source and extras, and play and over
 * events are gated by the same flag.
 */
public class DetailEventReporter {

    /**
     * First argument of every EventBuilder.create call here. It stays null until init assigns it.
     */
    private String tag;
    /**
     * Passed to every EventBuilder.create call alongside the event name. It is null until init
     * runs.
     */
    private String source;
    /**
     * Extra parameters handed to every EventBuilder.create call. The caller's map reference is
     * stored as is, so edits the caller makes later are visible at the next create call.
     */
    private Map<String, Object> extras;
    /**
     * True from a successful reportVideoPlay until resetVideoPlaying. While it is set, further
     * play events are refused and over events are allowed; while it is clear, the reverse holds.
     */
    private boolean videoPlaying = false;

    /**
     * Leaves tag, source and extras null, so init is expected before any reporter is called.
     */
    public DetailEventReporter() {
    }

    /**
     * The reporters read these fields each time they build an event, so calling init again changes
     * the context only for events created afterwards.
     */
    public void init(String source, String tag, Map<String, Object> extras) {
        this.source = source;
        this.tag = tag;
        this.extras = extras;
    }

    /**
     * Sends close_comment with the item's ids, the index-based context strings and the caller's
     * duration as stay_time. For example, duration 3500 goes out as stay_time 3500 unchanged. A
     * null item sends nothing.
     */
    void reportCloseComment(VideoItem item, int categoryType, int index, long duration) {
        if (item == null) {
            return;
        }

        // categoryName, enterFrom and listEntrance all come from the same categoryType and index
        // pair. scene_type and component_type further down depend on categoryType alone.
        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "close_comment", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .putLong("stay_time", duration)
                .send();
    }

    /**
     * The list position is fixed at 0 for all three lookups. item is never dereferenced here and
     * only reaches DislikeLogger.enterFrom, which is why there is no null check before it is used.
     */
    void reportStayCategory(int categoryType, long duration, VideoItem item) {
        String categoryName = DislikeLogger.categoryName(categoryType, 0);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, 0);
        String listEntrance = DislikeLogger.listEntrance(categoryType, 0);

        // Carries no item ids, only category context and stay_time.
        EventBuilder builder = EventBuilder.create(tag, "stay_category", source, extras);
        builder.putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putLong("stay_time", duration)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * Needs no item, so it sends no ids and no enter_from. The three lookups use position 0.
     */
    void reportCategoryRefresh(int categoryType) {
        String categoryName = DislikeLogger.categoryName(categoryType, 0);
        String listEntrance = DislikeLogger.listEntrance(categoryType, 0);

        EventBuilder builder = EventBuilder.create(tag, "category_refresh_pull", source, extras);
        builder.putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value of enterType sends nothing.
     * Otherwise enterType is copied into the event as enter_type.
     */
    void reportEnterCategory(int categoryType, String enterType, VideoItem item) {
        if (TextUtils.isEmpty(enterType)) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, 0);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, 0);
        String listEntrance = DislikeLogger.listEntrance(categoryType, 0);

        // item only feeds the enterFrom lookup. No ids are attached to this event.
        EventBuilder builder = EventBuilder.create(tag, "enter_category", source, extras);
        builder.putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("enter_type", enterType)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * Sends the same fields as reportEnterCategory under the tab_to_end name, with the same early
     * return for a null or empty enterType.
     */
    void reportTabToEnd(int categoryType, String enterType, VideoItem item) {
        if (TextUtils.isEmpty(enterType)) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, 0);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, 0);
        String listEntrance = DislikeLogger.listEntrance(categoryType, 0);

        EventBuilder builder = EventBuilder.create(tag, "tab_to_end", source, extras);
        builder.putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("enter_type", enterType)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * Reports removed preloaded entries only when something was actually deleted. For example,
     * prestrainSize 10 and deleteCount 3 send pre_cnt 10 and pre_delete_cnt 3, while deleteCount 0
     * or any negative count sends nothing. No item or category context is attached.
     */
    void reportPrestrainDelete(String refreshId, int prestrainSize, int deleteCount) {
        if (deleteCount <= 0) {
            return;
        }

        EventBuilder builder = EventBuilder.create(tag, "prestrain_delete", source, extras);
        builder.putString("refresh_id", refreshId)
                .putInt("pre_cnt", prestrainSize)
                .putInt("pre_delete_cnt", deleteCount)
                .send();
    }

    /**
     * The position argument drives all three lookups. from_page is fixed to the short-video
     * comment page, which separates this event from close_comment.
     */
    void reportEnterComment(VideoItem item, int categoryType, int position) {
        if (item == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, position);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, position);
        String listEntrance = DislikeLogger.listEntrance(categoryType, position);

        // The payload matches reportCommentRollDown, apart from the event name.
        EventBuilder builder = EventBuilder.create(tag, "enter_comment", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("from_page", "detail_short_video_comment")
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * Returns false without sending when item is null and true once the event has been sent. The
     * caller can use the result to tell whether a pause was recorded.
     */
    boolean reportShortVideoPause(VideoItem item, int categoryType, int index) {
        if (item == null) {
            return false;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        // The field set is identical to reportShortVideoContinue; only the event name differs.
        EventBuilder builder = EventBuilder.create(tag, "shortvideo_pause", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
        return true;
    }

    /**
     * Mirrors reportShortVideoPause, including the false return for a null item and true after
     * send.
     */
    boolean reportShortVideoContinue(VideoItem item, int categoryType, int index) {
        if (item == null) {
            return false;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "shortvideo_continue", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
        return true;
    }

    /**
     * Sends rt_click_avatar with the item's ids and the index-based context. A null item sends
     * nothing.
     */
    void reportClickAvatar(VideoItem item, int categoryType, int index) {
        if (item == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "rt_click_avatar", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * Same payload as reportClickAvatar under the rt_click_avatar_id name.
     */
    void reportClickAvatarId(VideoItem item, int categoryType, int index) {
        if (item == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "rt_click_avatar_id", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * Same payload as reportClickAvatar under the click_share_button name.
     */
    void reportClickShare(VideoItem item, int categoryType, int index) {
        if (item == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "click_share_button", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * The only public reporter besides init, so it can be called from outside this package. It
     * sends the standard item and context payload as rt_dislike.
     */
    public void reportDislike(VideoItem item, int categoryType, int index) {
        if (item == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "rt_dislike", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("enter_from", enterFrom)
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * Generic form of the item-based reporters: the caller supplies the event name, and the
     * payload is the same as reportClickAvatar. A null item sends nothing, whatever event name is
     * passed.
     */
    void reportEvent(String event, VideoItem item, int categoryType, int index) {
        if (item == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, event, source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * The author must be present as well as the item, because author_id is read from it. Either
     * one being null sends nothing. Unlike most reporters, this event carries no scene_type or
     * component_type.
     */
    void reportClickProfileBar(int categoryType, VideoItem item, int index) {
        if (item == null || item.getAuthor() == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "click_bottom_profile_bar", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("author_id", item.getAuthor().getAuthorId())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("enter_from", enterFrom)
                .send();
    }

    /**
     * The lookups use position 0 regardless of where the item sits. category_server is not sent.
     * startTime and endTime pass through unchanged, together with utm_source from DevInfo.sPartner
     * and a fixed params_for_special.
     */
    void reportClickProgressBar(VideoItem item, int categoryType, long startTime, long endTime) {
        if (item == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, 0);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, 0);
        String listEntrance = DislikeLogger.listEntrance(categoryType, 0);

        EventBuilder builder = EventBuilder.create(tag, "click_progress_bar", source, extras);
        builder.putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putLong("start_time", startTime)
                .putLong("end_time", endTime)
                .putString("utm_source", DevInfo.sPartner)
                .putString("params_for_special", "open_news")
                .send();
    }

    /**
     * Sends at most one play event per playback and returns true only when it sent. It returns
     * false for a null item, and also when a play has already been recorded since the last
     * resetVideoPlaying. position drives the category lookups, while index is used only for
     * previous_page_position.
     */
    boolean reportVideoPlay(VideoItem item, int categoryType, int index, int isAutoPlay,
                            int position, String videoType, String videoPlatform,
                            long impressionId, DPRole role) {
        if (item == null) {
            return false;
        }

        if (videoPlaying) {
            // 同一次播放只上报一次 video_play，直到 resetVideoPlaying
            return false;
        }
        // Setting the flag here makes reportVideoOver eligible to send. It also keeps every
        // further call returning false until resetVideoPlaying runs.
        videoPlaying = true;

        String categoryName = DislikeLogger.categoryName(categoryType, position);
        // Unlike the other reporters, enter_from here also depends on the caller's role.
        String enterFrom = DislikeLogger.enterFromWithRole(item, categoryType, position, role);
        String listEntrance = DislikeLogger.listEntrance(categoryType, position);
        // Any role other than NONE selects the draw variant. With role NONE, a nonzero isAutoPlay
        // also selects it; with isAutoPlay 0, it is chosen only for categoryType 0 and an item
        // that is not a single video. Traces: categoryType 0, isAutoPlay 0, not single gives
        // video_play_draw. categoryType 2, isAutoPlay 0 gives video_play. categoryType 2,
        // isAutoPlay 1 gives video_play_draw.
        String event = "video_play";
        if (role != DPRole.NONE) {
            event = "video_play_draw";
        } else if ((categoryType == 0 || isAutoPlay != 0)
                && (!item.isSingleVideo() || isAutoPlay != 0)) {
            event = "video_play_draw";
        }

        // The chain stops before send so that the optional groups below can still be added.
        EventBuilder builder = EventBuilder.create(tag, event, source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .putString("video_play_type", videoType);

        // Album title, id and rank are added whenever the item is in an album, whatever enter_from
        // is.
        if (item.isInAlbum()) {
            builder.putString("album_title", item.getAlbum().getTitle());
            builder.putLong("compilation_id", item.getAlbum().getId());
            builder.putInt("compilation_rank", item.getAlbum().getRank());
        }
        // is_in_album follows enterFrom, not item.isInAlbum. An album item reached from somewhere
        // other than click_compilation gets the album fields but is_in_album 0.
        if ("click_compilation".equals(enterFrom)) {
            builder.putString("previous_page_position",
                    DislikeLogger.previousPagePosition(index));
            builder.putInt("is_in_album", 1);
        } else {
            builder.putInt("is_in_album", 0);
        }

        // Root fields need both a rooted item and a positive impressionId. For example,
        // impressionId 0 omits them, while 123 sends root_id "123" together with the item's
        // impression count as a string.
        if (!item.isNoRoot() && impressionId > 0) {
            builder.putString("root_id", String.valueOf(impressionId))
                    .putString("impr_count_from_root_gid",
                            String.valueOf(item.getImpressionCountFromRoot()));
        }

        // The watch duration and position are merged in only when the item reports play progress.
        if (item.hasPlayProgress()) {
            builder.putAll(ParamBuilder.buildParams(item.getWatchDuration(), item.getWatchPosition()));
        }

        builder.send();
        return true;
    }

    /**
     * Sends the over event only after a play has been recorded, and returns true once it is sent.
     * It never clears videoPlaying, so repeated calls each send until resetVideoPlaying runs.
     * positionInList drives the lookups, and index is used only for previous_page_position.
     */
    boolean reportVideoOver(VideoItem item, int categoryType, int index, int isAutoPlay, long playDuration,
                            int percent, int positionInList, String videoType,
                            String videoPlatform, long impressionId, DPRole role) {
        if (item == null) {
            return false;
        }

        // Without a prior reportVideoPlay, or after resetVideoPlaying, nothing is sent and false
        // is returned.
        if (!videoPlaying) {
            return false;
        }
        String categoryName = DislikeLogger.categoryName(categoryType, positionInList);
        String enterFrom = DislikeLogger.enterFromWithRole(item, categoryType, positionInList, role);
        String listEntrance = DislikeLogger.listEntrance(categoryType, positionInList);
        // Uses the same rule as reportVideoPlay to choose between the plain and draw names. The
        // same inputs therefore give matching play and over names.
        String event = "video_over";
        if (role != DPRole.NONE) {
            event = "video_over_draw";
        } else if ((categoryType == 0 || isAutoPlay != 0)
                && (!item.isSingleVideo() || isAutoPlay != 0)) {
            event = "video_over_draw";
        }

        // percent is an int widened by putLong. videoPlatform goes out as cache_play_reason, a
        // field the play event does not carry.
        EventBuilder builder = EventBuilder.create(tag, event, source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putLong("duration", playDuration)
                .putLong("percent", percent)
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .putString("video_play_type", videoType)
                .putString("cache_play_reason", videoPlatform);

        // Album, is_in_album, root and progress fields follow exactly the same conditions as in
        // reportVideoPlay.
        if (item.isInAlbum()) {
            builder.putString("album_title", item.getAlbum().getTitle());
            builder.putLong("compilation_id", item.getAlbum().getId());
            builder.putInt("compilation_rank", item.getAlbum().getRank());
        }

        if ("click_compilation".equals(enterFrom)) {
            builder.putString("previous_page_position",
                    DislikeLogger.previousPagePosition(index));
            builder.putInt("is_in_album", 1);
        } else {
            builder.putInt("is_in_album", 0);
        }

        if (!item.isNoRoot() && impressionId > 0) {
            builder.putString("root_id", String.valueOf(impressionId))
                    .putString("impr_count_from_root_gid",
                            String.valueOf(item.getImpressionCountFromRoot()));
        }

        if (item.hasPlayProgress()) {
            builder.putAll(ParamBuilder.buildParams(item.getWatchDuration(), item.getWatchPosition()));
        }

        builder.send();

        return true;
    }

    /**
     * Each ringtone reporter sends only the item's four identity fields, with no category context.
     * A null item sends nothing.
     */
    void reportRingtoneIconClick(VideoItem item) {
        if (item == null) {
            return;
        }

        EventBuilder builder = EventBuilder.create(tag, "ringtone_icon_click", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * Same four identity fields as reportRingtoneIconClick, under its own event name.
     */
    void reportRingtoneLabelClick(VideoItem item) {
        if (item == null) {
            return;
        }

        EventBuilder builder = EventBuilder.create(tag, "ringtong_label_click", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * Same four identity fields as reportRingtoneIconClick, under its own event name.
     */
    void reportRingtoneUsernameClick(VideoItem item) {
        if (item == null) {
            return;
        }

        EventBuilder builder = EventBuilder.create(tag, "ringtonge_username_click", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * Same four identity fields as reportRingtoneIconClick, under its own event name.
     */
    void reportRingtoneButtonClick(VideoItem item) {
        if (item == null) {
            return;
        }

        EventBuilder builder = EventBuilder.create(tag, "ringtone_button_click", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * Same four identity fields as reportRingtoneIconClick, under its own event name.
     */
    void reportRingtoneVideoShow(VideoItem item) {
        if (item == null) {
            return;
        }

        EventBuilder builder = EventBuilder.create(tag, "ringtone_video_show", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .send();
    }

    /**
     * Uses the same payload and fixed from_page as reportEnterComment, with index rather than
     * position feeding the lookups.
     */
    void reportCommentRollDown(VideoItem item, int categoryType, int index) {
        if (item == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "comment_roll_down", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("from_page", "detail_short_video_comment")
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * item must be non-null: there is no guard, and its getters are called directly while the
     * event is built. The payload adds utm_source from DevInfo.sPartner and omits category_server,
     * scene_type and component_type.
     */
    void reportCommentWriteButton(VideoItem item, int categoryType, int index) {
        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "comment_write_button", source, extras);
        builder.putString("category_name", categoryName)
                .putString("list_entrance", listEntrance)
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putLong("group_id", item.getGroupId())
                .putString("utm_source", DevInfo.sPartner)
                .putString("enter_from", enterFrom)
                .send();
    }

    /**
     * isLike picks rt_like or rt_unlike. The category lookups use position, not index. A null item
     * sends nothing.
     */
    void reportLike(boolean isLike, VideoItem item, int categoryType, int index, int position) {
        if (item == null) {
            return;
        }

        String categoryName = DislikeLogger.categoryName(categoryType, position);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, position);
        String listEntrance = DislikeLogger.listEntrance(categoryType, position);

        EventBuilder builder = EventBuilder.create(tag, isLike ? "rt_like" : "rt_unlike", source, extras);
        builder.putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("enter_from", enterFrom)
                .putString("list_entrance", listEntrance)
                .putString("scene_type", DislikeLogger.sceneType(categoryType))
                .putString("component_type", DislikeLogger.componentType(categoryType))
                .send();
    }

    /**
     * Takes the same payload and non-null requirement on item as reportCommentWriteButton, sent as
     * rt_post_comment.
     */
    void reportPostComment(VideoItem item, int categoryType, int index) {
        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "rt_post_comment", source, extras);
        builder.putString("category_name", categoryName)
                .putString("list_entrance", listEntrance)
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putLong("group_id", item.getGroupId())
                .putString("utm_source", DevInfo.sPartner)
                .putString("enter_from", enterFrom)
                .send();
    }

    /**
     * Takes the same payload and non-null requirement on item as reportCommentWriteButton, sent as
     * rt_delete_comment.
     */
    void reportDeleteComment(VideoItem item, int categoryType, int index) {
        String categoryName = DislikeLogger.categoryName(categoryType, index);
        String listEntrance = DislikeLogger.listEntrance(categoryType, index);
        String enterFrom = DislikeLogger.enterFrom(item, categoryType, index);

        EventBuilder builder = EventBuilder.create(tag, "rt_delete_comment", source, extras);
        builder.putString("category_name", categoryName)
                .putString("list_entrance", listEntrance)
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putLong("group_id", item.getGroupId())
                .putString("utm_source", DevInfo.sPartner)
                .putString("enter_from", enterFrom)
                .send();
    }

    /**
     * Clearing the flag lets the next reportVideoPlay send again. It also makes reportVideoOver
     * return false until that happens.
     */
    void resetVideoPlaying() {
        videoPlaying = false;
    }

}
