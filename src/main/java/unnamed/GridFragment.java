/*
 * Shows a two-column feed of video cards in a RecyclerView, laid out as a fixed grid or, when
 * gridParams.mCardStyle is 2, as a staggered waterfall. setGridParams must run before initData and
 * initViews, because both read gridParams without null checks. initData derives the category and
 * the ad parameters, which are then handed to the presenter and the adapter. The presenter reports
 * each page through onDataLoaded, which fills the adapter, toggles the error view and preloads
 * covers. Network, event-bus and adapter-data listeners are registered in the visibility callbacks
 * and removed in onInvisible or onDetach.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostSettings;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.NetworkChangeListener;
import com.bytedance.sdk.dp.host.act.NetworkMonitor;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.event.CardLikeEvent;
import com.bytedance.sdk.dp.proguard.event.CardRefreshEvent;
import com.bytedance.sdk.dp.proguard.event.CardReplaceEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerDecoration;
import com.bytedance.sdk.dp.proguard.viewholder.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.HashMap;
import java.util.List;

public class GridFragment extends BaseFragment implements FeedPage, WeakHandler.HandlerCallback {

    /**
     * Bound to the main looper; the network listener posts delayed message 100 here, and
     * handleMessage turns it into a network-error toast.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private ProgressBar loadingBar;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private DPRefreshLayout refreshLayout;
    private DPErrorView errorView;
    private DPWidgetGridParams gridParams;
    private String category;
    private CardCallback2 adParams;
    private CrossCardAdManager feedHelper;
    /**
     * -1 means no visible window is being timed; onVisible sets it and onInvisible logs the
     * duration and resets it.
     */
    private long startTime = -1;
    /**
     * The last clicked item and its view holder, kept so a like event from the play page can
     * update that card's like label in place.
     */
    private VideoItem selectedItem;
    private ItemViewHolder itemHolder;
    /**
     * Started and stopped with fragment visibility and bound to the list in initViews to report
     * card shows.
     */
    private final CardAutoScroller impressionTracker = new CardAutoScroller();

    /**
     * Warms the image cache with the cover of each VideoItem in one loaded page; other entry types
     * and blank URLs are skipped, and a null list does nothing.
     */
    private void preloadImages(List<Object> items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof VideoItem) {
                VideoItem videoItem = (VideoItem) item;
                if (TextUtils.isEmpty(videoItem.getCoverUrl())) {
                    continue;
                }
                ImageLoader.with(InnerManager.getContext())
                        .load(videoItem.getCoverUrl())
                        .preload();
            }
        }
    }

    private GridAdapter gridAdapter;
    private GridAdapter.DislikeListener dislikeListener = new GridAdapter.DislikeListener() {
        @Override
        public void onDislikeClick(View anchor, final int position, final VideoItem videoItem) {
            // A null anchor removes the item at once, with no popup, logging or toast; otherwise
            // removal waits until the user confirms in the dislike panel, using the position
            // captured at click time.
            if (anchor == null) {
                gridAdapter.removeItem(position);
                return;
            }

            DislikeManager.getInstance().show(getActivity(), anchor,
                    new DPDislikeRelativeLayout.DislikeCallback() {
                        @Override
                        public void call() {
                            // 删除item
                            gridAdapter.removeItem(position);

                            // 数据上报
                            DislikeLogger.logDislike(category, gridParams.mScene, null, videoItem, 1, 0, "list");
                            // toast
                            ToastUtils.show(getActivity(), InnerManager.getContext().getResources()
                                    .getString(R.string.ttdp_dislike_toast));
                        }
                    });
        }
    };
    /**
     * Example trace: going offline with type 0 shows the error view and queues message 100 for two
     * seconds; if the network returns first, removeMessages cancels that toast. Each offline
     * callback queues its own message.
     */
    private final NetworkChangeListener networkListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int type, int lastType) {
            //如果网络依然不可用，只是设置errorView是否展示
            if (!NetworkUtils.isActive(getContext())) {
                //当从无网变为（2g|）流量时（隐藏界面，显示弱网提示）,（2g|）流量至无网，这种情况不做处理
                if (type != 0) {
                    errorView.setErrorVisible(false);
                } else {
                    errorView.setErrorVisible(true);
                }
                //说明没网,延时发送
                handler.sendEmptyMessageDelayed(100, 2000);
                return;
            }
            //有网络移除
            handler.removeMessages(100);
            //如果网络依然可用
            errorView.setErrorVisible(false);
            //提示用户切换非wifi网络
            if (lastType != 1) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_str_no_wifi_tip));
            }
            //网络切换并且当前列表没有数据，主动请求一次接口
            if (type != lastType
                    && gridAdapter != null
                    && gridAdapter.getItemCount() <= 0 && NetworkUtils.isActive(getContext())) {
                ((GridPresenter) presenter).loadData(false);
            }
        }
    };
    /**
     * Registered by selectItem on each item click and unregistered in onDetach; it handles like
     * events for the selected card and item replacements in the list.
     */
    private CardEventListener2 cardEventListener = new CardEventListener2() {
        @Override
        public void onCardEvent(CardEvent event) {
            if (event instanceof CardLikeEvent) {
                CardLikeEvent likeEvent = (CardLikeEvent) event;
                if (selectedItem == null || itemHolder == null) {
                    return;
                }

                // Matches on group id only. The label is built from selectedItem's own like count,
                // formatted with NumberUtils.formatCount(count, 2) plus a suffix character, not
                // from data carried by the event.
                if (likeEvent.getGroupId() == selectedItem.getGroupId()) {
                    String likeText = NumberUtils.formatCount(selectedItem.getLikeCount(), 2) + "\u8d5e";
                    itemHolder.setText2(R.id.ttdp_grid_item_like, likeText);
                }
            } else if (event instanceof CardReplaceEvent) {
                CardReplaceEvent evt = (CardReplaceEvent) event;
                VideoItem oldVideoItem = evt.getOldItem();
                VideoItem newVideoItem = evt.getNewItem();
                if (oldVideoItem == null) {
                    return;
                }
                //比较groupId，判断oldVideoItem是否在当前列表中
                if (gridAdapter != null) {
                    // Stays -1 when no VideoItem with the old group id is found; the scan stops at
                    // the first match.
                    int index = -1;
                    List<Object> items = gridAdapter.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        Object itemObj = items.get(i);

                        if (!(itemObj instanceof VideoItem)) {
                            continue;
                        }
                        VideoItem itemBean = (VideoItem) itemObj;
                        //广告不是videoitem所以此时不可能相等
                        if (oldVideoItem.getGroupId()==itemBean.getGroupId()) {
                            index = i;
                            //瀑布流
                            if (gridParams.mCardStyle == 2) {
                                // In staggered mode the item is removed straight from the backing
                                // list and announced with notifyItemRemoved, so the replacement
                                // can be inserted at the same index below.
                                gridAdapter.getItems().remove(i);
                                gridAdapter.notifyItemRemoved(i);
                            } else {
                                gridAdapter.removeItem(i);
                            }
                            break;
                        }
                    }

                    // Only staggered mode puts the new item back; in grid mode a matched item is
                    // just removed.
                    if (index >= 0 && newVideoItem != null && gridParams.mCardStyle == 2) {
                        gridAdapter.insert(index, newVideoItem);
                    }

                    // Runs whether or not a match was found, forcing a full rebind.
                    gridAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Only range-change notifications are handled: the loading bar is hidden when the adapter has
     * items and shown when it is empty. It is skipped once the activity is gone or finishing.
     */
    private RecyclerView.AdapterDataObserver emptyStateObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (gridAdapter == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (gridAdapter.getItemCount() > 0) {
                //有数据再隐藏loadingBar
                loadingBar.setVisibility(View.GONE);
            } else {
                loadingBar.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * A CardRefreshEvent recomputes the category and pushes it to adParams, the presenter and the
     * adapter; registered in onFirstVisible and removed in onDetach.
     */
    private final CardEventListener2 refreshListener = new CardEventListener2() {
        @Override
        public void onCardEvent(CardEvent event) {
            if (event instanceof CardRefreshEvent) {
                applyCategory();
            }
        }
    };

    private void selectItem(VideoItem item, ItemViewHolder holder) {
        selectedItem = item;
        itemHolder = holder;
        // Runs on every grid item click, so the card listener is registered after the first click.
        EventBus.getInstance().register(cardEventListener);
    }

    /**
     * Builds the ad request sizes. Example: a 1080 px wide screen at density 3 gives 540 px, which
     * is 180 dp. In staggered mode the width becomes 158 and the height (int)(158 * 1.6149733f) =
     * 255; in grid mode the width stays 180 and the height is 0.
     */
    private void buildAdParams() {
        // With no gridParams, the code id falls back to an empty string and the hash to 0.
        String tag = gridParams == null ? "" : gridParams.mGridAdCodeId;
        int tagHashCode = gridParams == null ? 0: gridParams.hashCode();
        int adWidth = DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext())
                / 2f);
        int adHeight = 0;
        if (gridParams != null) {
            if (gridParams.mCardStyle == 2) {
                adWidth -= 22;
                //计算一下高度
                adHeight = (int) (adWidth*1.6149733f);
            }
        }
        CardCallback2 callback = CardCallback2.create(gridParams != null ? gridParams.mScene : "");
        callback.setCodeId(tag);
        callback.setAdListener(null);
        // The same gridParams.hashCode() is later passed to release in destroy.
        callback.setHashCode(tagHashCode);
        callback.setCategory(category);
        callback.setWidth(adWidth);
        callback.setHeight(adHeight);
        adParams = callback;
        //插入请求
        DpCardManager.getInstance().attachCard(2,
                adParams,
                gridParams == null ? null : gridParams.mAdListener);
        // updateLuckView returns early while adParams is null, so it must come after the
        // assignment on 247; it also runs before loadCard.
        updateLuckView();
        DpCardManager.getInstance().loadCard(adParams, 0);
    }

    private void applyCategory() {
        // Category comes from the scene and falls back to "hotsoon_video" when empty. Each
        // consumer is updated only if it already exists: on the first call from initData, adParams
        // is still null, and buildAdParams sets the category itself.
        category = SceneUtils.getCategory(gridParams == null ? "" : gridParams.mScene);
        if (TextUtils.isEmpty(category)) {
            category = "hotsoon_video";
        }
        if (adParams != null) {
            adParams.setCategory(category);
        }
        if (presenter != null) {
            ((GridPresenter) presenter).init(gridParams, category);
            ((GridPresenter) presenter).setCallback(adParams);
        }
        if (gridAdapter != null) {
            gridAdapter.bindParams(gridParams, category, adParams);
        }
    }

    @Override
    public void backRefresh() {
        // Shows the back tip and reloads with true; every other reload path in this fragment
        // passes false.
        if (getActivity() != null && !getActivity().isFinishing() && presenter != null) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_back_tip));
            ((GridPresenter) presenter).loadData(true);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (gridParams != null) {
            // Frees the ad cards that buildAdParams attached under this params hash.
            DpCardManager.getInstance().release(gridParams.hashCode());
        }
    }

    @Override
    public void onDetach() {
        // Undoes registrations made in onFirstVisible, onVisible, selectItem and initViews; the
        // observer is removed only if initViews created the adapter.
        super.onDetach();

        EventBus.getInstance().unregister(refreshListener);

        NetworkMonitor.unregister(networkListener);

        EventBus.getInstance().unregister(cardEventListener);

        if (gridAdapter != null) {
            gridAdapter.unregisterAdapterDataObserver(emptyStateObserver);
        }

        if (feedHelper != null) {
            feedHelper.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // Reloads only while the activity is alive and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((GridPresenter) presenter).loadData(false);
        }
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            // Jumps to the first item without a smooth-scroll animation.
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    protected void initData(@Nullable Bundle arguments) {
        // The category must exist before buildAdParams copies it into the ad callback; the
        // helper's scene string then follows the card style, and the helper is created only once.
        applyCategory();
        //加载之前先创建一下广告参数
        buildAdParams();
        String scene = "nine_block";
        if (gridParams.mCardStyle == 2) {
            scene = "video_double_feed";
        }
        if (feedHelper == null) {
            feedHelper = new CrossCardAdManager(activity, category, scene, null);
        }
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        // The presenter is initialized again so it holds the category and ad params computed in
        // initData, whenever getPresenter happened to create it.
        EventBus.getInstance().register(refreshListener);

        if (presenter != null) {
            ((GridPresenter) presenter).init(gridParams, category);
            ((GridPresenter) presenter).setCallback(adParams);
        }

        int type = NetworkUtils.getNetworkType(getContext());
        // A synthetic callback with equal old and new types sets the error view for the current
        // network state before the first load.
        networkListener.onNetworkChanged(type, type);

        ((GridPresenter) presenter).loadData(false);
    }

    @Override
    public void updateLuckView() {
        if (adParams == null || gridParams==null) {
            return;
        }
        // The luck view is enabled only when the params do not disable it and a luck callback is
        // installed; the method does nothing until both adParams and gridParams exist.
        boolean luckEnabled = !gridParams.mDisableLuckView && LuckInfo.sCallback != null;
        adParams.setLuckEnabled(luckEnabled, HostSettings.getInstance().getLuckStyle());
    }

    /**
     * Captures whatever gridParams, category and adParams hold at call time; onFirstVisible and
     * applyCategory push fresh values later.
     */
    protected GridPresenter createPresenter() {
        GridPresenter presenter = new GridPresenter();
        presenter.init(gridParams, category);
        presenter.setCallback(adParams);
        return presenter;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        impressionTracker.start();

        if (gridParams != null && gridParams.mListener != null) {
            gridParams.mListener.onDPClientShow(null);
        }
        // Paired with the unregister in onInvisible, so network callbacks arrive only while the
        // fragment is visible.
        NetworkMonitor.register(networkListener);

        if (feedHelper != null) {
            feedHelper.onShow(gridParams.mScene);
        }

        // Coming back online with an empty list triggers one load on each show.
        if (NetworkUtils.isActive(getContext())) {
            if (gridAdapter != null && gridAdapter.getItemCount() <= 0) {
                if (presenter != null) {
                    ((GridPresenter) presenter).loadData(false);
                }
            }
        }

        if (category != null && gridParams != null) {
            DislikeLogger.logCategoryClick(category, null, gridParams.mScene, "click_category", "", "others", null);
        }

        //适配瀑布流
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
        }

        // Set only when gridParams exists, which matches the guard in onInvisible, so a duration
        // is logged only for a timed window.
        if (gridParams != null) {
            startTime = SystemClock.elapsedRealtime();
        }

        updateLuckView();
    }

    @Override
    public void onDataLoaded(int code, boolean pullToRefresh, boolean hasMore, List data) {
        // The retry toast appears only when the presenter reports no more data.
        if (code == -4 || code == -1) {
            //弱网或者无网
            if (!hasMore) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_str_network_error_retry));
            }
        }

        if (pullToRefresh && gridParams != null && gridParams.mListener != null) {
            // Exceptions from the host's listener are caught and logged, so the refresh indicators
            // below are still reset.
            try {
                gridParams.mListener.onDPRefreshFinish();
                LG.d("DPGridFragment", "onDPRefreshFinish");
            } catch (Throwable e) {
                LG.e("DPGridFragment", "error occurred: IDPGridListener.onDPRefreshFinish()", e);
            }
        }

        // Both indicators are reset on every result, success or failure.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (data != null && !data.isEmpty()) {
            // The list is cleared only when a refresh actually returned items, so a refresh that
            // comes back empty keeps the old cards.
            if (pullToRefresh) {
                gridAdapter.clear();
            }
            gridAdapter.addItems(data);
            if (pullToRefresh) {
                recyclerView.scrollToPosition(0);
            }
        }

        if (gridAdapter != null) {
            // The error view shows exactly when the adapter is empty after merging this page.
            boolean visible = gridAdapter.getItemCount() <= 0;
            errorView.setErrorVisible(visible);

            if (visible) {
                //无数据视图展示之后隐藏Loading
                loadingBar.setVisibility(View.GONE);
            }
        }

        //预加载图片
        preloadImages(data);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Mirrors onVisible: stops the tracker, drops network callbacks and releases the
        // cross-card helper.
        impressionTracker.stop();

        NetworkMonitor.unregister(networkListener);

        if (feedHelper != null) {
            feedHelper.release();
        }

        if (gridParams != null && category != null && startTime > 0) {
            // Example: started at 10000 ms and hidden at 25500 ms logs 15500 ms. The tag is "grid"
            // only for style 1; any other style logs "video_double_feed". Resetting to -1 stops
            // the same window from being logged twice.
            long stayTime = SystemClock.elapsedRealtime() - startTime;
            String tag = gridParams.mCardStyle == 1 ?
                    "grid" : "video_double_feed";
            DislikeLogger.logDuration(category, tag, gridParams.mScene, stayTime, null);
            startTime = -1;
        }

        // Marks the luck view as hidden before updating its enabled state.
        HostSettings.getInstance().setLuckShowing(false);
        updateLuckView();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_grid;
    }

    @Override
    protected void initViews(View root) {
        // gridParams is dereferenced without a check, so setGridParams must already have been
        // called.
        if (!gridParams.mDisableLuckView) {
            setLuckView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_GRID));
        }

        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_grid_refresh);
        refreshLayout.setIsCanSecondFloor(false);
        refreshLayout.setRefreshEnable(gridParams.mEnableRefresh);
        // Refresh header sizes and the refresh listener are installed only when refresh is
        // enabled; the load-more listener below is always set.
        if (gridParams.mEnableRefresh) {
            refreshLayout.setRefreshHeight(DensityUtils.dp2px(50));
            refreshLayout.setPullToRefreshHeight(DensityUtils.dp2px(55));
            refreshLayout.setRefreshOffset(DensityUtils.dp2px(22));
            refreshLayout.setRefreshView(new DPDmtRefreshView(getContext()));
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (NetworkUtils.isActive(InnerManager.getContext())) {
                        ((GridPresenter) presenter).loadData(false);

                        //埋点
                        EventReporter.getInstance().reportRefresh(gridParams, category);
                    } else {
                        // Offline, the indicators are reset here because no onDataLoaded callback
                        // will follow.
                        ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_str_refresh_error_retry));
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                    }
                }
            });
        }
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((GridPresenter) presenter).loadMore(false);
            }
        });
        //根据是否是双排适配一下边距
        ViewGroup.LayoutParams layoutParams = refreshLayout.getLayoutParams();
        // The cast requires the refresh layout's parent in the layout file to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        if (gridParams.mCardStyle == 2) {
            params.leftMargin = DensityUtils.dp2px(10);
            params.rightMargin = DensityUtils.dp2px(10);
        } else { //单排
            params.leftMargin = DensityUtils.dp2px(0);
            params.rightMargin = DensityUtils.dp2px(0);
        }
        refreshLayout.setLayoutParams(params);
        loadingBar = (ProgressBar) findView(R.id.ttdp_grid_progress);
        errorView = (DPErrorView) findView(R.id.ttdp_grid_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(InnerManager.getContext())) {
                    // The error view is hidden before reloading; onDataLoaded shows it again if
                    // the list stays empty.
                    errorView.setErrorVisible(false);
                    ((GridPresenter) presenter).loadData(false);
                } else {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });
        recyclerView = (RecyclerView) findView(R.id.ttdp_grid_recycler_view);
        gridAdapter = new GridAdapter(getContext(), dislikeListener, gridParams, recyclerView, adParams, category);
        recyclerView.setAdapter(gridAdapter);
        // Staggered mode uses two vertical spans with gap strategy 0 and a zero move duration.
        // Grid mode uses a two-span GridLayoutManager and is the only mode that adds the divider
        // decoration.
        if (gridParams.mCardStyle == 2) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(0);
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setMoveDuration(0);
            }
        } else {
            layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.addItemDecoration(new GridDividerDecoration(getContext()));
        }
        recyclerView.setLayoutManager(layoutManager);
        // Scroll-triggered paging calls loadMore(true), while pull-up paging through the refresh
        // layout calls loadMore(false); 4 is the preload count given to LoadMoreScrollListener.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();

                ((GridPresenter) presenter).loadMore(true);
            }

            @Override
            protected int getPreloadCount() {
                return 4;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //适配瀑布流
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }

            @Override
            protected void onScroll() {
                super.onScroll();
                if (feedHelper != null) {
                    feedHelper.onScroll(gridParams.mScene);
                }
            }
        });
        gridAdapter.setItemClickListener(new MultiTypeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, ItemViewHolder holder, int position) {
                // Only VideoItem entries open the play page; clicks on other entry types are
                // ignored.
                if (!(data instanceof VideoItem)) {
                    return;
                }

                VideoItem videoItem = (VideoItem) data;
                LG.d("DPGridFragment", "click grid item, start author detail page");
                // Style 2 opens the double-feed player and any other style opens the single feed;
                // both receive the same ad ids, listeners and flags.
                if (gridParams.mCardStyle == 2) {
                    DPDrawPlayActivity.startDoubleFeed(videoItem,
                            gridParams.mDrawAdCodeId,
                            gridParams.mDrawNativeAdCodeId,
                            gridParams.mScene,
                            gridParams.mListener,
                            gridParams.mAdListener,
                            gridParams.mReportTopPadding,
                            gridParams.mDisableLuckView
                    );
                } else {
                    DPDrawPlayActivity.startSingleFeed(videoItem,
                            gridParams.mDrawAdCodeId,
                            gridParams.mDrawNativeAdCodeId,
                            gridParams.mScene,
                            gridParams.mListener,
                            gridParams.mAdListener,
                            gridParams.mReportTopPadding,
                            gridParams.mDisableLuckView
                    );
                }

                // Remembers the clicked card so like events from the play page can update it.
                selectItem(videoItem, holder);

                HashMap<String, Object> map = new HashMap<>();
                map.put("group_id", videoItem.getGroupId());

                if (gridParams != null && gridParams.mListener != null) {
                    gridParams.mListener.onDPGridItemClick(map);
                }

                // The luck listener receives the same group_id map unless it is missing or the
                // params disable the luck view.
                if (LuckInfo.sGridListener == null || (gridParams != null && gridParams.mDisableLuckView)) {
                    return;
                }
                LuckInfo.sGridListener.onDPGridItemClick(map);
            }

            @Override
            public boolean onItemLongClick(View v, Object data, ItemViewHolder holder, int position) {
                return false;
            }
        });
        // Paired with the unregister in onDetach.
        gridAdapter.registerAdapterDataObserver(emptyStateObserver);
        //曝光打点
        impressionTracker.setScrollInterval(1000);
        impressionTracker.bind(recyclerView, new CardAutoScroller.OnCardShowListener() {
            @Override
            public void onCardShow(@Nullable VideoItem videoItem, long duration, long hashCode) {
                EventReporter.getInstance().reportCardShow(category, videoItem, duration, hashCode, gridParams == null ? "" : gridParams.mScene);
            }

            @Override
            public void onCardClick(@Nullable Object videoItem, int position) {

            }

            @Override
            public void onCardScroll(@Nullable Object videoItem, int position) {

            }
        });
    }

    /**
     * Must be called before the fragment initializes, because initData and initViews read these
     * params without null checks.
     */
    public void setGridParams(@NonNull DPWidgetGridParams gridParams) {
        this.gridParams = gridParams;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Builds a new presenter on each call, seeded with the current field values.
        return createPresenter();
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 100, queued by the network listener while offline, is handled; it shows a
        // network-error toast.
        if (msg.what == 100) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.ttdp_str_network_error), DPToastType.NETWORK_ERROR);
        }
    }
}
