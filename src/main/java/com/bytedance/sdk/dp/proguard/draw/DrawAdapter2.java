/*
 * Pager adapter for a feed that filters incoming items by author, chooses a holder class from each
 * item's kind, and tracks which holder is on screen. setData, insertData and appendData all pass
 * through filterList before reaching the base adapter. getViewType maps an item to a numeric view
 * type, and createHolder builds the matching holder from the sources, callback and params stored
 * by the setters, so the setters must run before holders are created. onPageSelected, resetList
 * and the pause methods drive the lifecycle of the single current holder. removeItem records marks
 * so getTotalCount still counts removed items.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.core.view.BasePagerAdapter;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CardCallback2;
import unnamed.DrawItemData;
import unnamed.FeatureFlags;
import unnamed.VideoInfo;
import unnamed.VideoItem;

public class DrawAdapter2 extends BasePagerAdapter {
    /**
     * Holder of the page last selected; it is the only holder the adapter hides, dismisses,
     * resumes or pauses.
     */
    private BaseDrawHolder currentHolder;
    private DrawCallback callback;
    private CardCallback2 adCodeSource;
    private CardCallback2 secondSource;
    private CardCallback2 thirdSource;
    private CardCallback2 fourthSource;
    /**
     * -1 means no page is selected, so the next onPageSelected for any position is treated as a
     * new page.
     */
    private int currentPosition = -1;
    private String userId;
    private String keyword;
    private String source;
    private Map<String, Object> params;
    private DPWidgetDrawParams drawParams;
    private int drawMode = 0;
    private int adapterMode = 0;
    private int tabIndex;

    // Records removed items so they still count towards the total
    private List<AdActionType> pendingMarks = new ArrayList<>();

    public DrawAdapter2(Context context, Map<String, Object> map) {
        super(context);
        this.params = map;
    }

    /**
     * With no userId set, the list is returned unchanged, even when null. Otherwise a new list is
     * built without the items filterItem rejects, and a null or empty input gives an empty list.
     * Example: userId "u1" with videos by u1 and u2 keeps only the u2 video.
     */
    private List<Object> filterList(List<Object> list) {
        if (!TextUtils.isEmpty(userId)) {
            List<Object> newList = new ArrayList<Object>();
            Object item;
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    item = list.get(i);
                    boolean match = filterItem(item) != null;
                    if (match) {
                        newList.add(item);
                    }
                }
            }
            return newList;
        }
        return list;
    }

    /**
     * Returns null for a VideoItem whose draw data carries the same userId, which marks it for
     * removal. Other objects, and every item when userId is empty, pass through.
     */
    private Object filterItem(Object obj) {
        if (!TextUtils.isEmpty(userId) && obj instanceof VideoItem) {
            DrawItemData newObj = ((VideoItem) obj).getDrawItemData();
            if (newObj != null && TextUtils.equals(newObj.getUserId(), userId)) {
                LG.d(
                        "DrawAdapter2",
                        "userId = " + newObj.getUserId() + " isBlocked = " + newObj.isBlocked()
                );
                return null;
            }
        }
        return obj;
    }

    @Override
    public void setData(List list) {
        super.setData(filterList(list));
    }

    /**
     * Adds one mark, recording the position, for each removed native ad, live item, video,
     * DrawItem or EmptyDrawHolder item; other items add nothing. This class only ever adds marks,
     * so getTotalCount exceeds getCount by the number of such removals.
     */
    @Override
    public Object removeItem(int position) {
        Object item = super.removeItem(position);
        if (item instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) item;
            if (videoItem.isNativeAd()) {
                pendingMarks.add(AdActionType.createCompleted(position));
            } else if (videoItem.isLive()) {
                pendingMarks.add(AdActionType.createPlaying(position));
            } else if (videoItem.isVideo()) {
                pendingMarks.add(AdActionType.createPaused(position));
            }
        } else if (item instanceof DrawItem || item instanceof EmptyDrawHolder) {
            pendingMarks.add(AdActionType.createCompleted(position));
        }
        return item;
    }

    public void setSource(String str) {
        this.source = str;
    }


    /**
     * The order matters. The current holder is made visible before the runnable runs and the data
     * is replaced. Then the position resets to -1 and the holder is dismissed and dropped, so the
     * next onPageSelected starts clean.
     */
    public void resetList(List<Object> list, Runnable runnable) {
        if (currentHolder != null) {
            currentHolder.setVisible(true);
        }
        if (runnable != null) {
            runnable.run();
        }
        setData(list);
        currentPosition = -1;
        if (currentHolder != null) {
            currentHolder.onDismiss();
            currentHolder = null;
        }
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }


    @Override
    public void insertData(int position, List list) {
        super.insertData(position, filterList(list));
    }


    /**
     * Empty hook for subclasses. The cast in onBindHolder holds because createHolder only returns
     * BaseDrawHolder instances.
     */
    protected void bindHolder(BaseDrawHolder holder, Object obj, int position, boolean z) {}

    @Override
    protected void onBindHolder(BasePagerAdapter.ViewHolder holder, Object obj, int position, boolean z) {
        bindHolder((BaseDrawHolder) holder, obj, position, z);
    }

    /**
     * Keeps only the non-null items before position, drops the rest and returns how many were
     * removed. Example: 10 items and position 3 keep items 0 to 2, notify 7 removed from index 3
     * and return 7. Nothing happens when position is the last index or beyond it.
     */
    public int trimBefore(int position) {
        int count = getCount();
        if (count > 0 && position < count - 1) {
            List list = new ArrayList();
            int size;
            for (size = 0; size < count && size < position; size++) {
                Object obj = getItem(size);
                if (obj != null) {
                    list.add(obj);
                }
            }
            dataList.clear();
            dataList.addAll(list);
            size = count - position;
            notifyItemRangeRemoved(position, size);
            return Math.max(size, 0);
        }
        return 0;
    }


    public void setKeyword(String str) {
        this.keyword = str;
    }

    /**
     * Codes come from getViewType: 2000 for EmptyDrawHolder items, 2001 for DrawItem, 2002 or 2003
     * for native ads, and 1001 for live items. Any other code, 1000 included, builds a
     * DrawVideoHolder with every source. The live holder receives no ad sources.
     */
    protected BaseDrawHolder createHolder(ViewGroup parent, int viewType, int extra) {
        if (viewType == 2000) {
            return new DrawAdHolder2(drawMode, adCodeSource, callback, drawParams);
        } else if (viewType == 2001) {
            return new DrawAdHolder(drawMode, adCodeSource, callback, drawParams);
        } else if (viewType == 2002) {
            return new DrawVideoAdPresenter(drawMode, adCodeSource, callback, drawParams);
        } else if (viewType == 2003) {
            return new DrawVideoAdHolder(drawMode, adCodeSource, callback, drawParams);
        } else if (viewType == 1001) {
            return new DrawHolderLive(drawMode, callback, drawParams, tabIndex, keyword, source,
                    params);
        } else {
            return new DrawVideoHolder(drawMode, adapterMode, callback, drawParams, tabIndex,
                    keyword, source, adCodeSource, thirdSource, params,
                    secondSource, fourthSource);
        }
    }

    @Override
    protected BasePagerAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType, int extra) {
        return createHolder(parent, viewType, extra);
    }

    public int getTotalCount() {
        return getCount() + pendingMarks.size();
    }

    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    @Override
    protected int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof EmptyDrawHolder) {
            return 2000;
        }

        if (item instanceof DrawItem) {
            return 2001;
        }

        if (item instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) item;
            if (videoItem.isNativeAd()) {
                // drawParams may be null; both codes are then passed as null, and the flag chooses
                // between the two native-ad holders.
                return FeatureFlags.isNativeAdEnabled(drawParams == null ? null : drawParams.mAdCodeId, drawParams == null ? null : drawParams.mNativeAdCodeId) ? 2003 : 2002;
            }

            if (videoItem.isLive()) {
                return 1001;
            }
        }

        return 1000;
    }

    @Override
    public void appendData(List list) {
        super.appendData(filterList(list));
    }

    /**
     * Does nothing for the already selected position, and only updates the position when the same
     * holder is passed again. A different holder replaces the current one: the old one is hidden
     * and dismissed before the new one resumes. With pause set, the new holder also gets
     * onRefreshEnd right after resuming.
     */
    public void onPageSelected(int position, BaseDrawHolder holder, boolean pause) {
        if (position != currentPosition) {
            currentPosition = position;
            if (currentHolder != holder) {
                if (currentHolder != null) {
                    currentHolder.setVisible(false);
                    currentHolder.onDismiss();
                    currentHolder = null;
                }
                currentHolder = holder;
                if (holder != null) {
                    holder.onResume();
                    if (pause) {
                        holder.onRefreshEnd();
                        LG.i("DrawAdapter2",
                                "DrawAdapter2 onPageSelected holder pause, " +
                                        "pos = " + position + " , holder = " + holder
                                        + " ," + "isNeedPause = true");
                    }
                }
            }
        }
    }


    public void setUserId(String str) {
        this.userId = str;
    }


    public void onUserInvisible() {
        if (currentHolder != null) {
            currentHolder.onRefreshEnd();
            LG.i("DrawAdapter2", "onUserInvisible holder pause");
        }
    }

    public void setCallback(DrawCallback drawCallback) {
        this.callback = drawCallback;
    }

    /**
     * Rebuilds from the current data, which re-runs the userId filter and dismisses the current
     * holder.
     */
    public void refresh() {
        resetList(getDataList(), null);
    }


    public void releaseHolder() {
        if (currentHolder != null) {
            currentHolder.onLoadStart();
        }
    }

    public void setAdapterMode(int i) {
        this.adapterMode = i;
    }

    public void setTabIndex(int i) {
        this.tabIndex = i;
    }

    /**
     * The second argument is stored as thirdSource and the third as secondSource; createHolder
     * passes these fields to DrawVideoHolder under those stored names.
     */
    public void setAdapters(CardCallback2 callback, CardCallback2 callback2,
                            CardCallback2 callback3, CardCallback2 callback4) {
        this.adCodeSource = callback;
        this.secondSource = callback3;
        this.fourthSource = callback4;
        this.thirdSource = callback2;
    }

    /**
     * Implemented by the adapter's host and passed to each holder that createHolder builds.
     */
    public interface DrawCallback {
        Context getContext();

        int getMode();

        int getPosition();

        long getTimestamp();

        void onRelease();

        void onLike(View view, VideoItem videoItem);

        void onComment(View view, VideoItem videoItem);

        void onShare(View view, VideoItem videoItem);

        void onDislike(VideoInfo videoInfo);

        void onPause(boolean z);

        void onVisibility(boolean z);

        void onStart();

        void onData(Object obj);

        String getSource();


        String getTitle(VideoItem videoItem);

        DrawVideoStateReporter getBlockList();
    }
}
