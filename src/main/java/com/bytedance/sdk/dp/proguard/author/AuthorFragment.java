/*
 * Shows an author's profile page: a header with avatar, cover, bio, counts and a follow button, a
 * horizontal list of mixes, and a grid of the author's videos that swaps to a blocked-state
 * adapter when the author is blocked. setParams and setAuthor must run before initView and the
 * presenter is created, since both read drawParams, authorInfo and authorId. The presenter feeds
 * data back through onVideosLoaded, onMixLoaded, setTotal and setHasMore, and the shared flags
 * blocked and firstLoad decide which layout refreshContent shows. Follow changes go through
 * FollowManager and return as EventBus events. Block changes go through AuthorRequestManager and
 * BlockCallback.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.DPAuthorErrorView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorHoverView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorTipView;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.proguard.share.BaseShareDialog;
import com.bytedance.sdk.dp.proguard.share.BlockShareDialog;
import com.bytedance.sdk.dp.proguard.at.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerDecoration;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemConverter;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberUtils;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AuthorCacheManager;
import unnamed.AuthorRequestManager;
import unnamed.BlockResult;
import unnamed.CardAutoScroller;
import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.DislikeLogger;
import unnamed.DrawItemData;
import unnamed.EventBuilder;
import unnamed.EventBus;
import unnamed.FeatureFlags;
import unnamed.FollowCallback;
import unnamed.FollowManager;
import unnamed.MixItem;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.VideoItem;

public class AuthorFragment extends com.bytedance.sdk.dp.host.core.base.BaseFragment
        implements AuthorView {
    private LinearLayout headerLayout;
    private ImageView closeButton;
    private ImageView headerAvatar;
    private TextView nameText;
    private TextView descText;
    private TextView descMoreText;
    private TextView followButton;
    private TextView footerStatus;
    private TextView worksText;
    private DPAuthorTipView likeTip;
    private DPAuthorTipView fansTip;
    private DPAuthorTipView followTip;
    private RecyclerView recycler;
    private RecyclerView mixRecycler;
    private DPOverScrollLayout overScrollLayout;
    private DPScrollerLayout scrollerLayout;
    private ImageView menuButton;
    private DPAuthorHoverView hoverView;
    private ImageView coverImage;
    /**
     * Resting Y of the cover image, recorded after the first layout; the scroll listener moves the
     * cover relative to it.
     */
    private float coverOriginY;
    private View divider;
    private DPAuthorErrorView errorView;
    private DPDmtLoadingLayout loadingLayout;

    private String authorId;
    private FeedParams drawParams;
    private String source;
    private String scene;
    private Map<String, Object> extras;
    private int feedType = 1;
    @Nullable
    private VideoItem feedItem;
    private DrawItemData authorInfo;
    /**
     * True while the author counts as blocked; set from the loaded videos or a block request, and
     * checked by the follow, menu and scroll handlers.
     */
    private boolean blocked = false;
    /**
     * Tells onVideosLoaded whether an empty result should bring up the error view; the error
     * view's retry sets it back to true.
     */
    private boolean firstLoad = true;

    private AuthorListAdapter listAdapter;
    private AuthorBlockListAdapter blockedAdapter;
    private MultiItemAdapter mixAdapter;

    /**
     * elapsedRealtime of the last resume, or -1 when there is no stay to report, so a second pause
     * without a resume sends nothing.
     */
    private long resumeTime = -1L;
    private final CardAutoScroller exposureHelper = new CardAutoScroller();
    /**
     * Work deferred to onFragmentPause; set after a successful block so the BlockEvent is posted
     * when the page is left, and cleared by a successful unblock.
     */
    private Runnable pendingAction = null;

    private final CardEventListener2 eventListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent event) {
            // Only follow events are handled; other card events are ignored.
            if (event instanceof com.bytedance.sdk.dp.proguard.event.FollowEvent) {
                com.bytedance.sdk.dp.proguard.event.FollowEvent followEvent =
                        (com.bytedance.sdk.dp.proguard.event.FollowEvent) event;
                // If the event is about the author of the feed item that opened this page, that
                // item is updated; otherwise authorInfo takes the event's author object, or just
                // its following flag when the event carries no author and did not fail.
                if (feedItem != null && feedItem.getAuthor() != null
                        && followEvent.getAuthorId().equals(feedItem.getAuthor().getUserId())) {
                    FeatureFlags.updateFollow(feedItem, followEvent);
                } else if (authorInfo != null) {
                    if (followEvent.getAuthor() != null) {
                        authorInfo = followEvent.getAuthor();
                    } else if (!followEvent.isFailed()) {
                        authorInfo.setFollowing(!followEvent.isCancel());
                    }
                }
                // 来自其它地方的事件通知，这边就更新一下显示了
                updateFollowState();
            }
        }
    };

    private final View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Builds the "more" menu; after the listener is set, only privacy settings and one of
            // block or unblock stay enabled.
            BlockShareDialog dg = BlockShareDialog.create2(getHostActivity());
            dg.setShareListener(new BaseShareDialog.ShareListener() {
                @Override
                public void onAction(String type) {
                    switch (type) {
                        case "privacy_setting":
                            DPPrivacySettingActivity.start(source, scene);
                            break;
                        case "block":
                            if (authorInfo != null) {
                                // Confirming the dialog sends the block request; the result comes
                                // back through BlockCallback(true), which updates blocked and the
                                // layout.
                                BlockAuthorDialog dlg = BlockAuthorDialog.create(v.getContext(),
                                        authorInfo, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AuthorRequestManager.block(
                                                        authorInfo.getUserId(), true, new BlockCallback(true));
                                            }
                                        });
                                dlg.setFollowing(true);
                                dlg.show();
                            }
                            break;
                        case "unblock":
                            if (authorInfo != null) {
                                BlockAuthorDialog dlg = BlockAuthorDialog.create(v.getContext(),
                                        authorInfo, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AuthorRequestManager.block(
                                                        authorInfo.getUserId(), false, new BlockCallback(false));
                                            }
                                        });
                                dlg.setFollowing(false);
                                dlg.show();
                            }
                            break;
                    }
                }
            });
            dg.setCopyLinkEnabled(false);
            dg.setDislikeEnabled(false);
            dg.setShareEnabled(false);
            dg.setReportEnabled(false);
            dg.setMeEnabled(false);

            // Exactly one of block and unblock is offered: a blocked author shows only unblock,
            // any other shows only block.
            if (blocked) {
                dg.setBlockEnabled(false);
            } else {
                dg.setUnblockEnabled(false);
            }
            dg.show();
        }
    };

    private final View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // The check order matters: a blocked author can't be followed but can still be
            // unfollowed, then FollowManager may intercept the action, and a request already in
            // flight for this user drops the tap.
            final boolean following = FeatureFlags.isFollowing(authorInfo);
            
            if (!following && blocked) {
                // 已经拉黑的情况并且没有关注了，禁止再关注
                ToastUtils.show(context,
                        context.getResources().getString(R.string.ttdp_follow_when_author_blocked));
                return;
            }

            if (FollowManager.getInstance().interceptFollow(getHostActivity(), !following)) {
                return;
            }
            if (FollowManager.getInstance().isRequesting(authorInfo.getUserId())) {
                return;
            }

            // Unfollow asks for confirmation first. Both branches flip authorInfo and redraw
            // before the request returns, and use group id 0 when there is no feed item.
            if (following) {
                AuthorFollowDialog dlg = AuthorFollowDialog.create(
                        getHostActivity(), authorInfo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                authorInfo.setFollowing(false);
                                updateFollowState();
                                FollowManager.getInstance().notifyAuthorChanged(authorInfo);
                                long groupId = feedItem == null ? 0L : feedItem.getGroupId();
                                FollowManager.getInstance().unfollow(groupId,
                                        authorInfo.getUserId(), 25, source);
                            }
                        });
                dlg.show();
            } else {
                authorInfo.setFollowing(true);
                updateFollowState();
                FollowManager.getInstance().notifyAuthorChanged(authorInfo);
                long groupId = feedItem == null ? 0L : feedItem.getGroupId();
                FollowManager.getInstance().follow(groupId, authorInfo.getUserId(), 25,
                        source, new FollowCallback() {
                            @Override
                            public void onResult(int errCode) {
                                // Only failure is handled here; the optimistic "following" state
                                // set above is not rolled back in this callback.
                                if (errCode != 0L) {
                                    // 关注失败 Toast 提示
                                    Context context = getHostActivity();
                                    if (context != null) {
                                        ToastUtils.show(context,
                                                context.getResources()
                                                        .getString(R.string.ttdp_follow_failed_tips));
                                    }
                                }
                            }
                        });
            }
        }
    };

    /**
     * Requires setParams to have been called; a missing inner drawParams means the follow button
     * is shown.
     */
    private boolean isFollowHidden() {
        return drawParams.drawParams != null
                && drawParams.drawParams.mIsHideFollow;
    }

    private void initRecycler() {
        // Only VideoItem data gets a holder; any other object converts to null.
        listAdapter = new AuthorListAdapter(new ItemConverter() {
            @Nullable
            @Override
            public BaseItem<?> convert(@Nullable Object data) {
                if (data instanceof VideoItem) {
                    VideoItem item = (VideoItem) data;
                    return new AuthorVideoHolder(item, recycler);
                }
                return null;
            }
        });
        listAdapter.setEventListener(new MultiItemAdapter.ItemEventListener() {
            @Override
            public void onItemClick(View view, Object data,
                                    ItemViewHolder holder, int position) {
                // The position is taken from the full raw list, while the list handed to the
                // player keeps only VideoItem entries, in the same order.
                int posInFeed = listAdapter.indexOfItem(data);
                // 只传视频
                List<VideoItem> items = new ArrayList<>();
                for (Object obj : listAdapter.getRawItems()) {
                    if (obj instanceof VideoItem) {
                        items.add((VideoItem) obj);
                    }
                }
                DPDrawPlayActivity.startAuthorWorks(items, authorId,
                        drawParams, posInFeed, feedItem, extras);
            }

            @Override
            public boolean onItemLongClick(View view, Object data,
                                           ItemViewHolder holder, int position) {
                return false;
            }
        });

        blockedAdapter = new AuthorBlockListAdapter();
        recycler.addItemDecoration(new GridDividerDecoration(
                this.getContext(), 0, 1));
        // Exposure tracking on the video grid: each item reported as shown is logged as a client
        // show; enter and exit are not used.
        exposureHelper.attach(recycler, new CardAutoScroller.Callback() {
            @Override
            public void onItemShow(@Nullable VideoItem item, long itemId, long groupId) {
                AuthorLogger.sendClientShow(source, item, itemId,
                        groupId, scene, extras);
            }

            @Override
            public void onItemEnter(@Nullable Object item, int position) {
            }

            @Override
            public void onItemExit(@Nullable Object item, int position) {
            }
        });
    }

    /**
     * Redraws both the header follow button and the hover bar's follow state from authorInfo;
     * needs the views from initView to exist.
     */
    private void updateFollowState() {
        boolean following = FeatureFlags.isFollowing(authorInfo);
        // Background, label and text colour all switch on the same following flag, and the button
        // is hidden entirely when the feed params ask for that.
        followButton.setBackgroundResource(following
                ? R.drawable.ttdp_shape_author2_follow_yes
                : R.drawable.ttdp_shape_author2_follow);
        // 设置未关注/关注文本
        String txt = following ? "已关注" : "+关注";
        followButton.setText(txt);
        int color = following ? getResources().getColor(R.color.ttdp_white_e6)
                : Color.WHITE;
        followButton.setTextColor(color);
        followButton.setVisibility(isFollowHidden() ? View.GONE : View.VISIBLE);

        // update hover view follow state
        hoverView.updateFollow(authorInfo, isFollowHidden());
    }

    private void updateCounts() {
        // Each count is formatted by NumberUtils before being shown in its tip view.
        likeTip.setTip("获赞", NumberUtils.format(
                authorInfo.getLikeCount(), 2));
        fansTip.setTip("粉丝", NumberUtils.format(
                authorInfo.getFansCount(), 2));
        followTip.setTip("关注", NumberUtils.format(
                authorInfo.getFollowCount(), 2));
    }

    /**
     * Local-only unfollow used after blocking: it updates authorInfo, tells FollowManager the
     * author changed, drops the cached author and redraws, but unlike the follow button it does
     * not call FollowManager.unfollow.
     */
    private void unfollowAuthor() {
        if (authorInfo == null) {
            return;
        }
        authorInfo.setFollowing(false);
        FollowManager.getInstance().notifyAuthorChanged(authorInfo);
        AuthorCacheManager.getInstance().remove(authorInfo.getUserId());
        updateFollowState();
    }

    /**
     * Handles the result of a block or unblock request; blocking records which one was asked for.
     */
    private final class BlockCallback implements ResultCallback<BlockResult> {
        private final boolean blocking;

        private BlockCallback(boolean blocking) {
            this.blocking = blocking;
        }

        @Override
        public void onSuccess(BlockResult data) {
            // success
            blocked = blocking;
            // Passing null adds no items and only switches the grid between the normal and blocked
            // layouts for the new state.
            refreshContent(null);

            Context context = getHostActivity();
            if (context != null) {
                // Toast
                ToastUtils.show(context, blocking
                        ? context.getResources()
                        .getString(R.string.ttdp_block_author_success)
                        : context.getResources()
                        .getString(R.string.ttdp_unblock_author_success));
            }

            if (blocked) {
                // The BlockEvent is not posted now; onFragmentPause runs it while pendingAction is
                // set.
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        com.bytedance.sdk.dp.proguard.event.BlockEvent event =
                                new com.bytedance.sdk.dp.proguard.event.BlockEvent();
                        event.block = BlockCallback.this.blocking;
                        event.authorId = authorId;
                        event.post();
                    }
                };
                // 如果已关注，则取消关注
                if (blocked && FeatureFlags.isFollowing(authorInfo)) {
                    unfollowAuthor();
                }
            } else {
                pendingAction = null;
            }
            // 报告
            EventBuilder e = EventBuilder.create(source,
                    blocking ? "rt_blacklist" : "rt_cancel_blacklist",
                    scene, null);
            e.put("author_id", authorId);
            e.send();
        }

        /**
         * On failure blocked and the layout are left as they were; only a toast is shown.
         */
        @Override
        public void onFailed(int code, String msg, @Nullable BlockResult data) {
            // failed
            Context context = getHostActivity();
            if (context != null) {
                // Toast
                ToastUtils.show(context, blocking
                        ? context.getResources()
                        .getString(R.string.ttdp_block_author_failed)
                        : context.getResources()
                        .getString(R.string.ttdp_unblock_author_failed));
            }
        }
    }

    /**
     * The grid always has 3 spans and every item spans the given count: createGridLayoutManager(1)
     * puts 3 videos per row, createGridLayoutManager(3) gives each item a full row.
     */
    private GridLayoutManager createGridLayoutManager(final int columns) {
        GridLayoutManager lm = new GridLayoutManager(this.getHostActivity(), 3);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return columns;
            }
        });
        return lm;
    }

    private void initMixRecycler() {
        // Only MixItem data gets a holder; a tap opens the mix player with the mix id, title and
        // total.
        mixAdapter = new MultiItemAdapter(new ItemConverter() {
            @Nullable
            @Override
            public BaseItem<?> convert(@Nullable Object data) {
                if (data instanceof MixItem) {
                    return new AuthorMixHolder((MixItem) data);
                }
                return null;
            }
        });
        mixAdapter.setEventListener(new MultiItemAdapter.ItemEventListener() {
            @Override
            public void onItemClick(View view, Object data,
                                    ItemViewHolder holder, int position) {
                if (data instanceof MixItem) {
                    MixItem item = (MixItem) data;
                    DPDrawPlayActivity.startMix(item.getMixId(),
                            item.getTitle(), item.getTotal(), drawParams);
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object data,
                                           ItemViewHolder holder, int position) {
                return false;
            }
        });
        mixRecycler.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mixRecycler.setAdapter(mixAdapter);
        // More mixes load when the horizontal list reaches its end.
        mixRecycler.addOnScrollListener(new com.bytedance.sdk.dp.host.core.view.rv.OnLoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((AuthorPresenter) mPresenter).loadMoreMix();
            }
        });
        // More mixes also load from an over-scroll pull while the finger is down: an offset of
        // -30dp triggers it, while -10dp or any positive offset does not.
        overScrollLayout.setScrollListener(new DPOverScrollLayout.ScrollListener() {
            @Override
            public void onScroll(int offset, boolean touching) {
                if (offset < 0 && Math.abs(offset) >= DensityUtils.dp2px(20.0f) && touching) {
                    ((AuthorPresenter) mPresenter).loadMoreMix();
                }
            }
        });
    }

    /**
     * Warms the image cache with each video cover, skipping non-video entries and empty URLs; a
     * null list does nothing.
     */
    private void preloadImages(List<Object> videos) {
        if (videos == null) {
            return;
        }
        for (Object o : videos) {
            if (!(o instanceof VideoItem)) {
                continue;
            }
            VideoItem item = (VideoItem) o;
            if (!TextUtils.isEmpty(item.getCoverUrl())) {
                // Uses the application context from InnerManager so the fetch is not tied to the
                // host activity.
                ImageLoader.with(InnerManager.getContext()).load(item.getCoverUrl())
                        .fetch();
            }
        }
    }

    /**
     * All scroll effects stop while the author is blocked: exposure, load-more, the hover title
     * and the cover movement.
     */
    private void bindScrollListener() {
        scrollerLayout.setOnVerticalScrollChangeListener(new DPScrollerLayout.OnVerticalScrollChangeListener() {
            @Override
            public void onScrollChange(View target, int scrollX, int oldScrollX, int oldScrollY) {
                if (blocked) {
                    return;
                }
                // feed流
                exposureHelper.onScrolled(recycler, 0, scrollX - oldScrollX);
                // 加载更多
                if (scrollerLayout.isScrollToBottom()) {
                    ((AuthorPresenter) mPresenter).refreshVideos();
                }
                // Title 浮层
                hoverView.setHoverVisible(scrollX > DensityUtils.dp2px(100.0f));
                // The title appears once the page is scrolled past the header's bottom less the
                // title bar and works-count heights; e.g. a header bottom of 600, a title of 120
                // and works text of 40 give a threshold of 440.
                int offset = headerLayout.getBottom()
                        - hoverView.getTitleHeight()
                        - worksText.getHeight();
                hoverView.setTitleVisible(scrollX > offset);
                // 顶部大图
                coverImage.setY(coverOriginY - scrollX / 2.0f);
            }
        });
    }

    /**
     * Appends any new videos to the normal adapter, then lays out the grid for the current blocked
     * flag; the adapter is replaced only when it differs, so a reload keeps the existing items.
     */
    private void refreshContent(List<Object> videos) {
        if (videos != null) {
            listAdapter.addItems(videos);
        }
        // The blocked layout hides the divider and mix row and shows blockedAdapter one item per
        // row; the normal layout shows the videos three per row.
        if (blocked) {
            loadingLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            footerStatus.setVisibility(View.GONE);
            if (recycler.getAdapter() != blockedAdapter) {
                recycler.setAdapter(blockedAdapter);
            }
            recycler.setLayoutManager(createGridLayoutManager(3));
            divider.setVisibility(View.GONE);
            mixRecycler.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            footerStatus.setVisibility(View.GONE);
            if (recycler.getAdapter() != listAdapter) {
                recycler.setAdapter(listAdapter);
            }
            recycler.setLayoutManager(createGridLayoutManager(1));
            divider.setVisibility(View.VISIBLE);
            mixRecycler.setVisibility(View.VISIBLE);
        }
        preloadImages(videos);
    }

    /**
     * Marks the author as blocked if any VideoItem in the batch has a blocked author, otherwise
     * clears the flag; an empty list clears it.
     */
    private void updateBlockState(@NonNull List<?> videos) {
         for (Object o : videos) {
            if (o instanceof VideoItem) {
                VideoItem v = (VideoItem) o;
                if (v.getAuthor() != null && v.getAuthor().isBlocked()) {
                    blocked = true;
                    return;
                }
            }
         }
         blocked = false;
    }

    @Override
    public void onVideosLoaded(int errCode, List<?> videos) {
        // The error view only appears on the first load or a retry of it. Later empty or failed
        // loads leave the current list as it is.
        if (firstLoad) {
            // 第一次加载且数据或请求失败时，展示时错误提示布局
            if (videos != null && !videos.isEmpty()) {
                // Videos are copied into a new List<Object> because the adapter takes Object items
                // and the callback gives List<?>.
                updateBlockState(videos);
                refreshContent(new ArrayList<>(videos));
            } else {
                // load error
                recycler.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        } else if (videos != null && !videos.isEmpty()) {
            updateBlockState(videos);
            refreshContent(new ArrayList<>(videos));
        }
        // Whether the batch showed or not, the scroller re-measures its content, and later calls
        // are no longer treated as a first load.
        scrollerLayout.checkLayoutChange();
        firstLoad = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        String txt = hasMore
                ? getResources().getString(R.string.ttdp_author_loadmore_yes)
                : getResources().getString(R.string.ttdp_author_loadmore_no);
        footerStatus.setText(txt);
        footerStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTotal(int total) {
        if (worksText != null) {
            worksText.setText(getResources().getString(
                    R.string.ttdp_author_works_count, String.valueOf(total)));
        }
        if (hoverView != null) {
            hoverView.setWorksCount(total);
        }
    }

    @Override
    public void onMixLoaded(int errCode, List mixList) {
        // New mixes are appended. A failed or empty load hides the row only while it has no mixes,
        // so an earlier page stays visible.
        if (errCode == 0 && mixList != null && !mixList.isEmpty()) {
            //noinspection unchecked
            mixAdapter.addItems(mixList);
            mixRecycler.setVisibility(View.VISIBLE);
        } else if (mixAdapter.getItemCount() <= 0) {
            mixRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        EventBus.getInstance().register(eventListener);
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((AuthorPresenter) mPresenter).stop();
        ((AuthorPresenter) mPresenter).loadMoreMix();
        ((AuthorPresenter) mPresenter).refreshVideos();
        AuthorLogger.sendEnterPage(feedItem, feedType,
                drawParams.category, scene, source, extras);
    }

    @Override
    protected void onFragmentResume() {
        // Resumes exposure tracking and starts timing the stay on the page.
        super.onFragmentResume();
        exposureHelper.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        exposureHelper.onPause();
        // 上报页面停留时长
        if (source != null && resumeTime > 0L) {
            long idleDuration = SystemClock.elapsedRealtime()
                    - resumeTime;
            DislikeLogger.sendStayTime(source,
                    "profile", scene, idleDuration, extras);
            resumeTime = -1L;
        }
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    /**
     * Requires setAuthor first: avatar, cover, name, bio, follow state and counts are all read
     * from authorInfo here.
     */
    @Override
    protected void initView(View parent) {
        RelativeLayout titleLayout = (RelativeLayout) findById(R.id.ttdp_author2_title_layout);
        closeButton = (ImageView) findById(R.id.ttdp_author2_title_close);
        menuButton = (ImageView) findById(R.id.ttdp_author2_title_menu);
        hoverView = (DPAuthorHoverView) findById(R.id.ttdp_author2_title_hover);
        coverImage = (ImageView) findById(R.id.ttdp_author2_title_cover);
        recycler = (RecyclerView) findById(R.id.ttdp_author2_recycler);
        overScrollLayout = (DPOverScrollLayout) findById(R.id.ttpd_author2_draw_mix_layout);
        mixRecycler = (RecyclerView) findById(R.id.ttdp_author2_recycler_mix);

        loadingLayout = (DPDmtLoadingLayout) findById(R.id.ttdp_author2_loading);
        errorView = (DPAuthorErrorView) findById(R.id.ttdp_author2_error);
        headerLayout = (LinearLayout) findById(R.id.ttdp_author2_header_layout);
        headerAvatar = (ImageView) findById(R.id.ttdp_author2_header_avatar);
        nameText = (TextView) findById(R.id.ttdp_author2_header_name);
        descText = (TextView) findById(R.id.ttdp_author2_header_desc);
        descMoreText = (TextView) findById(R.id.ttdp_author2_header_desc_more);
        followButton = (TextView) findById(R.id.ttdp_author2_header_btn_follow);
        worksText = (TextView) findById(R.id.ttdp_author2_header_works);

        likeTip = (DPAuthorTipView) findById(R.id.ttdp_author2_header_tip_like);
        fansTip = (DPAuthorTipView) findById(R.id.ttdp_author2_header_tip_fans);
        followTip = (DPAuthorTipView) findById(R.id.ttdp_author2_header_tip_follow);

        scrollerLayout = (DPScrollerLayout) findById(R.id.ttdp_author2_scroller_layout);

        footerStatus = (TextView) findById(R.id.ttdp_author2_footer_status);
        divider = findById(R.id.ttdp_divider);

        descMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descMoreText.setVisibility(View.GONE);
                // Expanding the bio lifts the line limit and re-measures the scroller so the
                // taller header fits.
                descText.setMaxLines(100);
                scrollerLayout.checkLayoutChange();
            }
        });

        followButton.setOnClickListener(followClickListener);

        footerStatus.setVisibility(View.GONE);
        hoverView.setHoverVisible(false);
        hoverView.setTitleVisible(false);
        // The hover bar reuses the same close, follow and menu handling as the header controls.
        hoverView.setListener(new DPAuthorHoverView.HoverListener() {
            @Override
            public void onClose(View v) {
                // on close
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }

            @Override
            public void onFollow(View v) {
                // on follow
                followClickListener.onClick(v);
            }

            @Override
            public void onMore(View v) {
                // on more
                moreClickListener.onClick(v);
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                mixRecycler.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                // A retry restores first-load behaviour, so a second failure brings the error view
                // back instead of leaving a blank list.
                firstLoad = true;
                ((AuthorPresenter) mPresenter).refreshVideos();
            }
        });
        // On Close
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });
        // 更多
        menuButton.setOnClickListener(moreClickListener);
        // 头像
        ImageRequest imageRequest = ImageLoader.with(getHostActivity())
                .load(authorInfo.getAvatarUrl());
        imageRequest.config(Bitmap.Config.RGB_565);
        imageRequest.resize(DensityUtils.dp2px(45.0f), DensityUtils.dp2px(45.0f));
        imageRequest.placeholder(R.drawable.ttdp_head);
        imageRequest.centerCrop();
        imageRequest.into(headerAvatar);
        // 加载中
        loadingLayout.setVisibility(View.VISIBLE);

        // The scroll listener is bound before the lists are built; its callback reads recycler and
        // the adapters only when scrolling happens.
        bindScrollListener();
        // 初始化列表
        initRecycler();
        initMixRecycler();
        // 背景图
        imageRequest = ImageLoader.with(getHostActivity())
                .load(authorInfo.getBgUrl());
        imageRequest.config(Bitmap.Config.RGB_565);
        imageRequest.placeholder(R.drawable.ttdp_author_header_bg);
        // The cover is requested at half the screen width and half the cover-height dimension,
        // then fit with centerInside.
        imageRequest.resize(DensityUtils.getScreenWidth(
                getContext()) / 2, this.getResources().getDimensionPixelSize(R.dimen.ttdp_author2_cover_height) / 2);
        imageRequest.centerInside();
        imageRequest.into(coverImage);

        // Read after layout via post; before that, getY would not reflect the cover's laid-out
        // position.
        coverImage.post(new Runnable() {
            @Override
            public void run() {
                coverOriginY = coverImage.getY();
            }
        });
        // title
        nameText.setText(authorInfo.getName());
        // desc
        descText.setText(authorInfo.getDesc());
        // Checked after layout, when the line count is known: "more" shows for more than 4 lines,
        // or exactly 4 with an ellipsis on the last one; 3 lines or 4 lines without an ellipsis
        // hide it.
        descText.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = descText.getLayout();
                boolean need = false;
                if (layout != null) {
                    int linesCount = layout.getLineCount();
                    need = linesCount > 4
                            || (linesCount == 4 && layout.getEllipsisCount(linesCount - 1) > 0);
                }
                descMoreText.setVisibility(need ? View.VISIBLE : View.GONE);
            }
        });
        if (TextUtils.isEmpty(authorInfo.getDesc())) {
            descText.setVisibility(View.GONE);
        }

        // follow button
        updateFollowState();
        updateCounts();
    }


    @Override
    protected Object getLayoutRes() {
        return R.layout.ttdp_frag_author2;
    }

    /**
     * Copies the fragment's state into a new presenter, so setParams and setAuthor must run first;
     * note that source is passed as the channel and scene as the source.
     */
    protected AuthorPresenter creasePresenter() {
        AuthorPresenterImpl presenter = new AuthorPresenterImpl();
        presenter.setExtraParams(extras);
        presenter.setChannel(source);
        presenter.setAuthorId(authorId);
        presenter.setSource(scene);
        presenter.setAuthor(feedItem);
        presenter.setData(authorInfo);
        return presenter;
    }

    @Override
    protected com.bytedance.sdk.dp.host.core.base.BasePresenter createPresenter() {
        return creasePresenter();
    }

    /**
     * Stores the feed params and logging context; feedType comes from params.type, replacing the
     * default of 1.
     */
    public void setParams(FeedParams params, String source,
                          String scene, Map<String, Object> extras) {
        this.drawParams = params;
        this.source = source;
        this.scene = scene;
        this.extras = extras;
        this.feedType = params.type;
    }

    /**
     * data must be non-null: authorId is taken from its user id, while item may be null when the
     * page was not opened from a video.
     */
    public void setAuthor(@Nullable VideoItem item,
                          @NonNull DrawItemData data) {
        this.feedItem = item;
        this.authorInfo = data;
        this.authorId = data.getUserId();
    }
}
