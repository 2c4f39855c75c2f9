/*
 * Shows the user's liked videos as a three-column grid and keeps that grid in step with like,
 * update and delete events from a shared event bus. Pages arrive through the view model's
 * listResult. Items flagged as pending are taken out of each page into pendingItems, and only the
 * rest go into the adapter. The footer shows either a load-more hint, an empty-state action, or a
 * count of pending items that can be deleted after a countdown. Scrolling to the footer requests
 * the next page while hasMore is true, and an exposure tracker reports how long items were visible
 * while the fragment is resumed.
 */
package com.bytedance.sdk.dp.proguard.likes;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.host.core.base.BaseViewModelFragment;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.proguard.bo.ClearTracker;
import com.bytedance.sdk.dp.proguard.bo.LikeEvent;
import com.bytedance.sdk.dp.proguard.bo.LikeReporter;
import com.bytedance.sdk.dp.proguard.bo.VideoDeleteEvent;
import com.bytedance.sdk.dp.proguard.bo.VideoUpdateEvent;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerDecoration;
import com.bytedance.sdk.dp.proguard.userfocus.VideoListAdapter;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CardAutoScroller;
import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.DrawItemData;
import unnamed.EventBus;
import unnamed.FeatureFlags;
import unnamed.ImageLoadManager;
import unnamed.ToastUtils;
import unnamed.VideoCacheManager;
import unnamed.VideoItem;
import unnamed.VoidResult;

public class LikedVideoFragment extends BaseViewModelFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {

    private RecyclerView recyclerView;
    private DPDmtLoadingLayout loadingLayout;
    private VideoListAdapter adapter;
    /**
     * Set only from a Boolean page extra, so a page without that extra keeps the previous value.
     * The footer text and the scroll-triggered next-page load both depend on it.
     */
    private boolean hasMore;
    private FrameLayout networkErrorHint;
    private boolean fromDraw = false;
    /**
     * Compared only with "fromDrawFragment", which decides whether item delete buttons show and
     * which page the footer opens.
     */
    private String fromPage = null;
    /**
     * Accumulates pending items across every loaded page. It is emptied when data is first set up
     * and after a successful clear, and it drives the footer's count-and-delete state.
     */
    private final List<VideoItem> pendingItems = new ArrayList<>();
    /**
     * Once set through markReported, onViewCreated skips its page report.
     */
    private boolean reported = false;
    /**
     * Attached to the list in initView, started on resume and stopped on pause, so exposure is
     * only timed while the fragment is in front.
     */
    private final CardAutoScroller exposureTracker = new CardAutoScroller();

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so events only reach the list
     * while the view exists.
     */
    private final CardEventListener2 eventListener = new CardEventListener2() {
        @Override
        public void onCardEvent(CardEvent event) {
            // Like events are matched by item id; update and delete events are matched by the draw
            // item's id instead.
            if (event instanceof LikeEvent) {
                LikeEvent likeEvent = (LikeEvent) event;
                if (adapter != null) {
                    List<VideoItem> items = adapter.getItems();
                    int pos = -1;
                    for (int i = 0, len = items.size(); i < len; i++) {
                        VideoItem item = items.get(i);
                        if (item.getId() == likeEvent.getItemId()) {
                            pos = i;
                            break;
                        }
                    }
                    // A like for a video already in the list, or an unlike for one that is absent,
                    // changes nothing and reports nothing.
                    if (pos == -1) {
                        // 不在列表中：已点赞则加入列表
                        VideoItem video = likeEvent.getVideo();
                        if (video != null && likeEvent.isLiked()) {
                            adapter.addFirst(video);
                            LikeReporter reporter = LikeReporter.getInstance();
                            reporter.setAction(LikeReporter.Action.LIKE);
                            reporter.report();
                        }
                    } else {
                        if (!likeEvent.isLiked()) {
                            adapter.removeAt(pos);
                            LikeReporter reporter = LikeReporter.getInstance();
                            reporter.setAction(LikeReporter.Action.UN_LIKE);
                            reporter.report();
                        }
                    }
                }
            } else if (event instanceof VideoUpdateEvent) {
                VideoUpdateEvent updateEvent = (VideoUpdateEvent) event;
                if (adapter != null && !TextUtils.isEmpty(updateEvent.getVideoId())) {
                    List<VideoItem> items = adapter.getItems();
                    // The loop runs from the end, so a removeAt during the loop does not shift
                    // the indexes still to be read.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        VideoItem item = items.get(i);
                        if (item != null && item.getDrawItem() != null && TextUtils.equals(
                                updateEvent.getVideoId(), item.getDrawItem().getId())) {
                            // The update is applied to every matching item. shouldRemove then
                            // decides whether that item also leaves the list.
                            FeatureFlags.applyVideoEvent(item, updateEvent);
                            if (updateEvent.shouldRemove()) {
                                adapter.removeAt(i);
                            }
                        }
                    }
                }
            } else if (event instanceof VideoDeleteEvent) {
                VideoDeleteEvent deleteEvent = (VideoDeleteEvent) event;
                if (deleteEvent.valid && !TextUtils.isEmpty(deleteEvent.drawId)) {
                    List<VideoItem> items = adapter.getItems();
                    if (!items.isEmpty()) {
                        // Every item whose draw item carries the deleted id is collected, so
                        // duplicates are all removed. For example, matches at 1 and 4 are removed
                        // as 4 and then 1.
                        ArrayList<Integer> positions = new ArrayList<>();
                        for (int i = 0, len = items.size(); i < len; i++) {
                            VideoItem item = items.get(i);
                            DrawItemData drawItem = item.getDrawItem();
                            if (drawItem != null && TextUtils.equals(drawItem.getId(),
                                    deleteEvent.drawId)) {
                                positions.add(i);
                            }
                        }
                        if (!positions.isEmpty()) {
                            // Positions were collected in ascending order, so they are removed
                            // from the last one back, keeping each stored index valid.
                            for (int j = positions.size() - 1; j >= 0; j--) {
                                adapter.removeAt(positions.get(j));
                            }
                        }
                    }
                }
            }
        }
    };

    public LikedVideoFragment() {
    }

    /**
     * Package-private. It lets same-package callers set the draw origin, which the public
     * no-argument constructor leaves as false and null.
     */
    LikedVideoFragment(boolean fromDraw, String fromPage) {
        this.fromDraw = fromDraw;
        this.fromPage = fromPage;
    }

    /**
     * Edits the given list in place. After it returns, the caller's list holds only non-pending
     * items, and the pending ones sit in pendingItems in their original order. Null or empty input
     * is ignored.
     */
    private void moveToPending(List<VideoItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        Iterator<VideoItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            VideoItem item = iterator.next();
            if (item.isPending()) {
                pendingItems.add(item);
                iterator.remove();
            }
        }
    }

    /**
     * Makes the error text tappable from index 5 to its end, so the first five characters stay
     * plain. A tap reloads from the first page with loadData(true). networkErrorHint must already
     * be found, so this is the last step of initView.
     */
    private void initNetworkErrorHint() {
        SpannableString networkErrorSpannable = new SpannableString(
                context.getResources().getString(R.string.ttdp_network_error_hint));
        int count = networkErrorSpannable.length();
        networkErrorSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                viewModel.loadData(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }
        }, 5, count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView networkErrorText = (TextView) networkErrorHint.getChildAt(0);
        networkErrorText.setText(networkErrorSpannable);
        networkErrorText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Resizes the root view only when the fragment was not opened from a draw page and both
     * dimensions are positive. For example, a 200×300 value is passed through dp2px for each side.
     * The existing layout params are reused when present; otherwise new ones are built.
     */
    private void adjustLayoutSize() {
        DPWidgetUserProfileParam param = (DPWidgetUserProfileParam) this.param;
        int fixW = param.mWidth;
        int fixH = param.mHeight;
        if (!fromDraw && fixW > 0 && fixH > 0) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            if (params != null) {
                params.width = DensityUtils.dp2px(fixW);
                params.height = DensityUtils.dp2px(fixH);
            } else {
                params = new ViewGroup.LayoutParams(DensityUtils.dp2px(fixW), DensityUtils.dp2px(fixH));
            }
            contentView.setLayoutParams(params);
        }
    }

    /**
     * Runs after each page is appended and removes every newly shown item's id from the video
     * cache manager.
     */
    private void deleteVideoCache(List<VideoItem> videos) {
        if (videos == null || videos.isEmpty()) {
            return;
        }
        for (VideoItem video : videos) {
            VideoCacheManager.getInstance().removeVideo(video.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Registering before super means events posted while the base class builds the view are
        // already received.
        EventBus.getInstance().register(eventListener);
        super.onViewCreated(view, savedInstanceState);
        // The page report flags whether the fragment came from the draw fragment, using the
        // "my_like" name and this fragment's page tag.
        if (!reported) {
            LikedVideoReporter.reportPage((DPWidgetUserProfileParam) param,
                    TextUtils.equals(fromPage, "fromDrawFragment"), "my_like", pageTag);
        }
    }

    /**
     * Package-private. It must be called before the view is created to suppress the page report in
     * onViewCreated.
     */
    void markReported() {
        this.reported = true;
    }

    @Override
    protected void initData() {
        // Starts from an empty pending set, so pending items from an earlier setup are not counted
        // twice when pages load again.
        pendingItems.clear();
        viewModel.clearResult.observe(getLifecycleOwner(),
                new Observer<BaseViewModel.Result<VoidResult>>() {
                    @Override
                    public void onChanged(@Nullable BaseViewModel.Result<VoidResult> result) {
                        if (result == null) {
                            return;
                        }
                        // After a successful clear, the pending set is emptied and the last
                        // adapter position (the footer) is rebound. This lets onBindFooter drop
                        // the pending-count state.
                        if (result.getState() == BaseViewModel.State.SUCCESS) {
                            pendingItems.clear();
                            ToastUtils.show(getHostActivity(), "清理成功");
                            if (adapter != null && !adapter.isEmpty()) {
                                adapter.notifyItemChanged(adapter.getItemCount() - 1);
                            }
                            new ClearTracker().report();
                        } else {
                            ToastUtils.show(getHostActivity(), "清理失败");
                        }
                    }
                });
        viewModel.listResult.observe(getLifecycleOwner(),
                new Observer<BaseViewModel.Result<List<VideoItem>>>() {
                    @Override
                    public void onChanged(@Nullable BaseViewModel.Result<List<VideoItem>> result) {
                        if (result == null) {
                            return;
                        }
                        // A failure only shows the error hint when nothing is loaded yet. Any
                        // other result re-shows the list and appends whatever data came with it.
                        if (result.getState() == BaseViewModel.State.FAILED && adapter != null
                                && adapter.isEmpty()) {
                            // 首次加载出错
                            recyclerView.setVisibility(View.GONE);
                            networkErrorHint.setVisibility(View.VISIBLE);
                        } else {
                            if (recyclerView.getVisibility() != View.VISIBLE) {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            if (networkErrorHint.getVisibility() != View.GONE) {
                                networkErrorHint.setVisibility(View.GONE);
                            }
                            List<VideoItem> items = result.getData();
                            // Pending items must be split off before append, otherwise they would
                            // also appear as grid cells.
                            moveToPending(items);
                            Object obj = result.getExtra();
                            if (obj instanceof Boolean) {
                                hasMore = (Boolean) obj;
                            }
                            adapter.append(items);
                            deleteVideoCache(items);
                        }
                    }
                });
        // The first request asks for the first page. Later pages are requested with false from the
        // scroll listener.
        viewModel.loadData(true);
        adjustLayoutSize();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        exposureTracker.start();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        exposureTracker.stop();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_basic_recycler_view;
    }

    @Override
    public void showLoading() {
        // The loading and hide calls only toggle visibility. hideLoading uses INVISIBLE, so the
        // loading view keeps its layout space.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) findView(R.id.ttdp_favorite_video_recycler_view);
        recyclerView.addItemDecoration(new GridDividerDecoration(getContext(), 0, 1));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loading is paused while the list moves and resumed once it settles. The
                // next page is requested only when the last visible position is the footer and
                // hasMore is true. With 9 videos plus footer, that is position 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoadManager.resume(context);
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null && adapter != null
                            && layoutManager.findLastVisibleItemPosition() ==
                            adapter.getItemCount() - 1 && hasMore) {
                        viewModel.loadData(false);
                    }
                } else {
                    ImageLoadManager.pause(context);
                }
            }
        });

        loadingLayout = (DPDmtLoadingLayout) findView(R.id.ttdp_loading_layout);
        networkErrorHint = (FrameLayout) findView(R.id.ttdp_network_error_hint);

        (adapter = new VideoListAdapter(viewModel, param, pageTag) {
            @Override
            public void onBindItem(ViewHolder holder) {
                super.onBindItem(holder);
                // Delete buttons on cells show only when fromPage is "fromDrawFragment".
                holder.deleteButton.setVisibility(
                        TextUtils.equals(fromPage, "fromDrawFragment") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onBindFooter(FooterViewHolder holder) {
                // Three footer states: more pages exist, nothing pending, or pending items
                // waiting. The pending state shows their count and offers deletion.
                if (!hasMore) {
                    if (pendingItems.isEmpty()) {
                        // The empty-state action, with a visible progress view, is used only when
                        // opened from a draw page by the draw fragment. Otherwise a plain no-more
                        // hint is shown.
                        if (fromDraw && TextUtils.equals(fromPage, "fromDrawFragment")) {
                            FooterHelper.bindEmpty(holder.hintText,
                                    new FooterHelper.ActionListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (TextUtils.equals(fromPage, "fromDrawFragment")) {
                                                openDrawPage();
                                            } else {
                                                DPDrawPlayActivity.start(null, null, null,
                                                        ((DPWidgetUserProfileParam) param).mScene,
                                                        ((DPWidgetUserProfileParam) param).mIDPDrawListener,
                                                        null,
                                                        ((DPWidgetUserProfileParam) param).mDisableLuckView);
                                            }
                                        }
                                    });
                            holder.progressView.setVisibility(View.VISIBLE);
                        } else {
                            holder.hintText.setText(R.string.ttdp_no_more_video_hint1);
                            holder.progressView.setVisibility(View.GONE);
                        }
                    } else {
                        FooterHelper.bindCount(holder.hintText, pendingItems.size(),
                                new FooterHelper.ActionListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deletion runs only after the countdown dialog's callback
                                        // fires. The empty check guards against a clear that
                                        // already emptied the pending set in the meantime.
                                        CountdownTimer.show(getHostActivity(), new CountdownTimer.Callback() {
                                            @Override
                                            public void onClick(View view) {
                                                if (pendingItems.isEmpty()) {
                                                    return;
                                                }
                                                VideoActions.deleteVideos(pendingItems);
                                            }
                                        });
                                    }
                                });
                        holder.progressView.setVisibility(View.GONE);
                    }
                } else {
                    holder.hintText.setText(R.string.ttdp_author_loadmore_yes);
                    holder.progressView.setVisibility(View.GONE);
                }
            }
        }).setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(fromPage, "fromDrawFragment")) {
                    openDrawPage();
                } else {
                    DPDrawPlayActivity.start(null, null, null,
                            ((DPWidgetUserProfileParam) param).mScene,
                            ((DPWidgetUserProfileParam) param).mIDPDrawListener,
                            null,
                            ((DPWidgetUserProfileParam) param).mDisableLuckView);
                }
            }
        });
        // The adapter's hint is shown only when the fragment came from a draw page.
        if (fromDraw) {
            adapter.showHint();
        }

        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 3);
        // Cells take one of three columns, while the footer takes a full row. So 5 videos plus
        // footer give rows of 3 and 2 cells, then the footer alone. With no videos, position 0
        // also fills the row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.isEmpty() && position == 0) {
                    return 3;
                }
                if (position == adapter.getItemCount() - 1) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only exposure is reported, with the item, its start time and how long it stayed visible.
        // Show and hide callbacks are left empty.
        exposureTracker.attach(recyclerView, new CardAutoScroller.Callback() {
            @Override
            public void onExposed(@Nullable VideoItem item, long startTime, long duration) {
                LikedVideoReporter.reportExposure((DPWidgetUserProfileParam) param, item,
                        startTime, duration, pageTag);
            }

            @Override
            public void onItemShow(@Nullable Object item, int position) {
            }

            @Override
            public void onItemHide(@Nullable Object item, int position) {
            }
        });
        // Needs networkErrorHint, found above, whose first child is the text view that receives
        // the clickable span.
        initNetworkErrorHint();
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.INVISIBLE);
    }
}
