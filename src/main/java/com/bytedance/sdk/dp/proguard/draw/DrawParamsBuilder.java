/*
 * Collects the parameters for a draw feed request in public fields, set through chained setters on
 * an instance from newBuilder. Both item setters replace the contents of a LinkedList the builder
 * owns instead of keeping the caller's list. A null argument to either leaves the current items
 * untouched.
 */
package com.bytedance.sdk.dp.proguard.draw;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.VideoItem;

public class DrawParamsBuilder {

    public String requestId;
    public String channel;
    public String sourceKey;
    public int sceneType;
    public int pageCount;
    public int maxCount;

    public String pageToken;
    public VideoItem primaryItem;
    public List<VideoItem> items;
    public Map<String, Object> extras;
    public int itemIndex;
    /**
     * cursor, position and timestamp start at -1, which a reader can tell apart from any value a
     * setter stored.
     */
    public int cursor = -1;
    public int position = -1;
    public String extraTag = "";
    public long timestamp = -1L;
    public int pageNum;

    private DrawParamsBuilder() {
    }

    public static DrawParamsBuilder newBuilder() {
        return new DrawParamsBuilder();
    }

    /**
     * False both when no list was ever set and when the list is empty.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public DrawParamsBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public DrawParamsBuilder setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public DrawParamsBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public DrawParamsBuilder setSceneType(int sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    public DrawParamsBuilder setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    public DrawParamsBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public DrawParamsBuilder setCursor(int cursor) {
        this.cursor = cursor;
        return this;
    }

    public DrawParamsBuilder setPageToken(String pageToken) {
        this.pageToken = pageToken;
        return this;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the builder. For
     * example, setItem(c) followed by setItems([a, b]) leaves [a, b], and a following
     * setItems(null) still leaves [a, b].
     */
    public DrawParamsBuilder setItems(List<VideoItem> items) {
        if (items == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    public DrawParamsBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public DrawParamsBuilder setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
        return this;
    }

    public DrawParamsBuilder setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /**
     * Replaces any previous items with just this one; setItems([a, b]) then setItem(c) leaves [c].
     */
    public DrawParamsBuilder setItem(VideoItem item) {
        if (item == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        this.items.clear();
        this.items.add(item);
        return this;
    }

    public DrawParamsBuilder setPrimaryItem(VideoItem primaryItem) {
        this.primaryItem = primaryItem;
        return this;
    }

    public DrawParamsBuilder setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
        return this;
    }

    public DrawParamsBuilder setExtraTag(String extraTag) {
        this.extraTag = extraTag;
        return this;
    }

    public DrawParamsBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

}
