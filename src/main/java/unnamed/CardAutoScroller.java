/*
 * Measures how long each adapter position of a RecyclerView stays on screen and reports it to an
 * ExposureListener. ScrollTracker calls back with visibility changes. Becoming visible records a
 * start time and caches the item, raising onItemShow while no non-null item is cached for that
 * position. Becoming hidden computes the visible duration and raises onItemChecked; above
 * minDuration it also raises onItemExposed for video items that are neither ads nor live. The
 * three maps are keyed by adapter position and only clear empties them. Until attachTo runs, no
 * callbacks arrive and clear and refresh find no view, so they do nothing beyond resetting state.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.dp.host.core.view.rv.ScrollTracker;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.at.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.userfocus.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表项曝光追踪
 */
public class CardAutoScroller {

    private final ScrollTracker scrollTracker = new ScrollTracker();
    /**
     * Start of the current visible stretch per position, in epoch milliseconds; 0 marks a stretch
     * already reported, so the next show begins a new one.
     */
    private final Map<Integer, Long> startTimes = new HashMap<>();
    /**
     * Per position, the first measured duration, later raised to the longest stretch that beat
     * minDuration; it is passed to onItemExposed as the maximum.
     */
    private final Map<Integer, Long> exposeDurations = new HashMap<>();
    /**
     * Items cached at show time so that hide reports still have the item; a null fetch is cached
     * too, but it is fetched again on the next show.
     */
    private final Map<Integer, Object> items = new HashMap<>();

    /**
     * Threshold in milliseconds; a stretch must be strictly longer than this to count as an
     * exposure.
     */
    private int minDuration = 1000;

    private RecyclerView recyclerView;
    private ExposureListener listener;

    /**
     * Routes tracker visibility changes: shown starts timing, hidden reports the stretch.
     */
    private final ScrollTracker.Callback scrollCallback = new ScrollTracker.Callback() {
        @Override
        public void onVisibilityChanged(boolean visible, int position) {
            if (visible) {
                onItemStarted(position);
            } else {
                reportItem(position);
            }
        }
    };

    /**
     * Only these three adapter types are read; any other adapter yields null, which then fails the
     * VideoItem check in reportItem.
     */
    private Object fetchItem(int adapterPos) {
        Object item = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof MultiItemAdapter) {
            item = ((MultiItemAdapter) adapter).getItem(adapterPos);
        } else if (adapter instanceof MultiTypeAdapter) {
            item = ((MultiTypeAdapter) adapter).getItem(adapterPos);
        } else if (adapter instanceof BaseRecyclerAdapter) {
            item = ((BaseRecyclerAdapter) adapter).getItem(adapterPos);
        }
        return item;
    }

    private Object getCachedItem(int adapterPos) {
        return items.get(adapterPos);
    }

    private void cacheItem(int adapterPos) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) return;
        // A non-null cached item stops both the refetch and a repeated onItemShow for this
        // position.
        if (items.get(adapterPos) != null) return;

        Object item = fetchItem(adapterPos);
        items.put(adapterPos, item);
        if (listener != null) {
            listener.onItemShow(item, adapterPos);
        }
    }

    private void onItemStarted(int adapterPos) {
        Long startTime = startTimes.get(adapterPos);
        // An earlier start that was never reported is kept, so a repeated show does not shorten
        // the stretch; 0 means the last stretch was already reported.
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            startTimes.put(adapterPos, startTime);
        }

        cacheItem(adapterPos);
    }

    private void reportItem(int adapterPos) {
        Long startTime = startTimes.get(adapterPos);
        // A hide without a prior show gets a start of now, giving a near-zero duration that cannot
        // beat minDuration; that start stays stored for the next stretch.
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            startTimes.put(adapterPos, startTime);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        Long exposeDuration = exposeDurations.get(adapterPos);
        // The first report for a position stores its duration even below minDuration, so later
        // maxima compare against it.
        if (exposeDuration == null) {
            exposeDuration = duration;
            exposeDurations.put(adapterPos, exposeDuration);
        }

        Object item = getCachedItem(adapterPos);
        if (listener != null) {
            listener.onItemChecked(item, adapterPos);
        }

        // Example with minDuration 1000: shown at 5000 and hidden at 6500 gives 1500 > 1000, so
        // the max is updated, the video is reported and the start is reset to 0 for a fresh
        // stretch. Hidden at 5800 instead gives 800, so nothing is reported and the start 5000 is
        // kept, and the next hide measures from 5000 again.
        if (duration > minDuration) {
            exposeDuration = Math.max(duration, exposeDuration);
            exposeDurations.put(adapterPos, exposeDuration);
            if (listener != null && item instanceof VideoItem) {
                VideoItem videoItem = (VideoItem) item;
                if (!videoItem.isAd() && !videoItem.isLive()) {
                    listener.onItemExposed(videoItem, duration, exposeDuration);
                }
            }
            startTimes.put(adapterPos, 0L);
        }
    }

    private void reportVisibleItems() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) return;
        int[] ranges = getVisiblePositions();
        // The loop is inclusive, and the empty range -1..-2 runs zero times.
        for (int i = ranges[0]; i <= ranges[1]; i++) {
            reportItem(i);
        }
    }

    private void showVisibleItems() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) return;
        int[] ranges = getVisiblePositions();
        for (int i = ranges[0]; i <= ranges[1]; i++) {
            onItemStarted(i);
        }
    }

    // Unknown layout managers yield the empty range [-1, -2]
    private int[] getVisiblePositions() {
        LinearLayoutManager lm = null;
        int startRange = -1;
        int endRange = -2;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager subclass, so both branches read positions the
        // same way.
        if (layoutManager instanceof GridLayoutManager) {
            lm = (GridLayoutManager) layoutManager;
            startRange = lm.findFirstVisibleItemPosition();
            endRange = lm.findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lm = (LinearLayoutManager) layoutManager;
            startRange = lm.findFirstVisibleItemPosition();
            endRange = lm.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids delegate to ScrollTracker, taking its first two entries as the first
            // and last visible positions.
            int[] ranges = ScrollTracker.findStaggeredPositions((StaggeredGridLayoutManager) layoutManager);
            startRange = ranges[0];
            endRange = ranges[1];
        }
        return new int[]{startRange, endRange};
    }

    private void bindScrollListener(RecyclerView recyclerView) {
        scrollTracker.bind(recyclerView, scrollCallback);
    }

    /**
     * The view and listener are stored before binding, because the callbacks read both.
     */
    public void attachTo(RecyclerView recyclerView, ExposureListener observer) {
        this.recyclerView = recyclerView;
        this.listener = observer;
        bindScrollListener(recyclerView);
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /**
     * Every visible position is reported before state is dropped, so items still on screen get
     * their exposure counted instead of lost.
     */
    public void clear() {
        reportVisibleItems();
        items.clear();
        startTimes.clear();
        exposeDurations.clear();
    }

    /**
     * Restarts timing for the visible positions; a position with an unreported start keeps it.
     */
    public void refresh() {
        showVisibleItems();
    }

    /**
     * Forwards scroll events to the tracker's listener, when it has one, so visibility is
     * recomputed from scrolls the caller routes here.
     */
    public void onScrolled2(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView == null) return;
        if (scrollTracker.getScrollListener() != null) {
            scrollTracker.getScrollListener().onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * onItemShow fires when an item is cached at show time. onItemChecked fires on every hide
     * report with the cached item, which may be null. onItemExposed receives this stretch's
     * duration and the largest recorded one.
     */
    public interface ExposureListener {
        void onItemShow(@Nullable Object item, int position);

        void onItemExposed(@Nullable VideoItem item, long showDuration, long maxShowDuration);

        void onItemChecked(@Nullable Object item, int position);
    }
}
