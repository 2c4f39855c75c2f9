/*
 * Shows a horizontal strip of video cards in a FrameLayout and opens DPDrawPlayActivity from it.
 * create makes the view and init stores the inputs, then setup runs initViews, addHeaderAndFooter
 * and initCrossCardAd in that order, because each step uses objects the one before it made. Card
 * clicks, title clicks and releasing a swipe past either end of the strip all go through
 * openDrawPlay, passing a list that buildPlayList builds from dataList. While the view is
 * attached, eventListener receives EventBus events that scroll to a video, replace one or insert
 * one, and dataObserver pauses the optional auto-scroller whenever the adapter's data changes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.proguard.adapter.a;
import com.bytedance.sdk.dp.proguard.decoration.b;
import com.bytedance.sdk.dp.proguard.bo.u10be;
import com.bytedance.sdk.dp.proguard.bo.u153f;
import com.bytedance.sdk.dp.proguard.bo.ucb1;
import com.bytedance.sdk.dp.proguard.bo.ueae;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.u15d9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** @noinspection FieldCanBeLocal*/
class VideoCardView extends FrameLayout {

    /**
     * Created in initViews, so it is null until setup has run, and later steps such as
     * addHeaderAndFooter rely on that.
     */
    private CardAdapter cardAdapter;

    private DPHorizontalRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView titleView;
    private ImageView dislikeButton;
    private RelativeLayout titleLayout;
    private DPOverScrollLayout overScrollLayout;
    /**
     * Only checked for null or empty in buildPlayList. Its contents are never read.
     */
    private List items;

    /**
     * An index into dataList, which holds the HeaderItem at 0. eventListener uses it to decide
     * whether to scroll to a card or to the end.
     */
    private int currentIndex;
    /**
     * Picks the XL-font layout (type 1 only), the custom card height (type 3 only) and the
     * cross-card ad scene. It is also passed to the adapter and the player.
     */
    private int cardType;
    /**
     * The last swipe progress, shared by the overscroll listener and the horizontal scroll
     * listener. A value of 0.5 or more at release opens the player, after which it is reset to 0.
     */
    private float swipeProgress;

    /**
     * Holds the init argument named dislikeOptions. It is the list edited in place alongside the
     * adapter, and after addHeaderAndFooter it starts with a HeaderItem and ends with a
     * FooterItem.
     */
    private List dataList;
    private CardCallback2 cardCallback;
    private DPWidgetVideoCardParams params;
    /**
     * Made once in initCrossCardAd. openDrawPlay dereferences it, so it must exist before any
     * click or swipe reaches openDrawPlay.
     */
    private CrossCardAdManager crossCardAd;
    private String sourceTag;

    /**
     * Stays null when no scrollCallback was given, which is why every use is null-checked.
     */
    @Nullable
    private CardAutoScroller cardScroller;
    private CardAutoScroller.ScrollCallback scrollCallback;


    /**
     * Leaves every field unset, so callers should go through create, which also runs init.
     */
    public VideoCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns true when the adapter holds no VideoItem or AdItem, including when the list is
     * empty. Header, footer and placeholder items alone still count as needing a placeholder.
     */
    private boolean shouldAddPlaceholder() {
        for (Object item : this.cardAdapter.ዾ()) {
            if (item instanceof VideoItem || item instanceof AdItem) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the arguments before setup, because initViews reads params, cardType, sourceTag and
     * scrollCallback while building views.
     */
    private void init(List items, List<Object> dislikeOptions, DPWidgetVideoCardParams params, int cardType, CardCallback2 cardCallback, String sourceTag, CardAutoScroller.ScrollCallback scrollCallback) {
        this.items = items;
        this.dataList = dislikeOptions;
        this.cardCallback = cardCallback;
        this.params = params;
        this.cardType = cardType;
        this.sourceTag = sourceTag;
        this.scrollCallback = scrollCallback;

        setup();
    }

    /**
     * 拼接视频列表信息
     */
    private List<VideoItem> buildPlayList(VideoItem videoItem) {
        // Returns null rather than an empty list whenever nothing can be played, and openDrawPlay
        // passes that null straight on to the player.
        List<VideoItem> videos = new ArrayList<>();

        // Both lists must be non-empty. An empty items list yields null even when dataList holds
        // videos.
        if (this.dataList == null || this.dataList.isEmpty()) {
            return null;
        }

        if (this.items == null || this.items.isEmpty()) {
            return null;
        }

        // A null argument is what the title click and the end-swipes pass, meaning play from the
        // first video.
        if (videoItem == null) {
            for (Object item : this.dataList) {
                if (item instanceof VideoItem) {
                    videos.add((VideoItem) item);
                }
            }
            if (videos.isEmpty()) {
                return null;
            }

            // With no item given, the first video in dataList becomes the start, so the list to
            // play holds every video from the first.
            videoItem = videos.get(0);
        }

        //开关开启时只返回当前视频，否则返回当前视频及其后的视频
        if (FeatureFlags.isEnabled(3)) {
            // Only one video goes into the list, so the player gets exactly the chosen or first
            // video.
            List<VideoItem> secondLevels = new ArrayList<>();
            secondLevels.add(videoItem);
            return secondLevels;
        } else {
            List<VideoItem> secondLevels = new ArrayList<>();
            // Header, footer, placeholder and ad entries are skipped, because only VideoItem
            // instances are collected.
            for (Object item : this.dataList) {
                if (item instanceof VideoItem) {
                    // Invisible videos are kept only when this flag allows them, and otherwise
                    // dropped.
                    if (FeatureFlags.isAllowed(3)) {
                        secondLevels.add((VideoItem) item);
                    } else if (!((VideoItem) item).isInvisible()) {
                        secondLevels.add((VideoItem) item);
                    }
                }
            }

            // The returned range starts at videoItem's position in the filtered list; if videoItem
            // was filtered out as invisible, the range starts at the first video.
            return secondLevels.subList(Math.max(secondLevels.indexOf(videoItem), 0), secondLevels.size());
        }
    }

    /**
     * Inflates with the InnerManager context rather than the view's own, then builds the scroller,
     * the adapter, the decoration and every listener. It must run before addHeaderAndFooter
     * because that method uses cardAdapter.
     */
    private void initViews() {
        // The XL layout needs both the XL font style and cardType 1. Every other case uses the
        // normal layout.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL && cardType == 1) {
            inflate(InnerManager.getContext(), R.layout.ttdp_video_card_view_xl_font, this);
        } else {
            inflate(InnerManager.getContext(), R.layout.ttdp_video_card_view, this);
        }

        overScrollLayout = (DPOverScrollLayout) findViewById(R.id.ttdp_scroll_layout);
        recyclerView = (DPHorizontalRecyclerView) findViewById(R.id.ttdp_video_card_rv);

        // The auto-scroller exists only when a callback was supplied, with a delay of 1000 passed
        // to setDelay.
        if (scrollCallback != null) {
            cardScroller = new CardAutoScroller();
            cardScroller.setDelay(1000);
            cardScroller.attach(recyclerView, scrollCallback);
        }

        titleView = (TextView) findViewById(R.id.ttdp_video_card_title_tv);
        dislikeButton = (ImageView) findViewById(R.id.ttdp_video_card_dislike);
        titleLayout = (RelativeLayout) findViewById(R.id.ttdp_video_card_title_layout);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Receives adapterClickListener, so removals the adapter reports through onItemClick come
        // back to this view.
        cardAdapter = new CardAdapter(getContext(), params, cardCallback, adapterClickListener, recyclerView, cardType, sourceTag);

        //数据插入或删除时恢复自动滚动
        cardAdapter.Ⴝ(new a.u164c() {
            @Override
            public void a() {

            }

            // Scrolling stops while data changes (see dataObserver) and starts again from these
            // two callbacks.
            @Override
            public void a(int positionStart, int itemCount) {
                if (cardScroller != null) {
                    cardScroller.resume();
                }
            }

            @Override
            public void b(int positionStart, int itemCount) {
                if (cardScroller != null) {
                    cardScroller.resume();
                }
            }
        });
        // Hides the whole title row, which also takes away the title click that opens the player.
        if (this.params != null && this.params.mIsHideTitle) {
            this.titleLayout.setVisibility(View.GONE);
        }

        // The arrow drawable needs explicit bounds for setCompoundDrawables to draw it, so both
        // sides are set to u15d9.ሙ(16.0F).
        Drawable drawable = getResources().getDrawable(R.drawable.ttdp_more_left);
        drawable.setBounds(0, 0, u15d9.ሙ(16.0F), u15d9.ሙ(16.0F));
        titleView.setCompoundDrawables(null, null, drawable, null);

        // Puts a transparent gap of ttdp_video_card_item_divider_width between cards.
        b dividerDecoration = new b(LinearLayout.HORIZONTAL);
        dividerDecoration.ᑍ(getResources().getColor(R.color.ttdp_transparent_color));
        dividerDecoration.ಱ((int) getResources().getDimension(R.dimen.ttdp_video_card_item_divider_width));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(cardAdapter);

        // The cast to LinearLayout.LayoutParams means the RecyclerView's parent in the inflated
        // layout must be a LinearLayout.
        if (cardType == 3
                && this.params.mCardHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = u15d9.ሙ(this.params.mCardHeight);
            recyclerView.setLayoutParams(layoutParams);
        }

        //越界滑动打开抽屉
        overScrollLayout.setScrollListener(new DPOverScrollLayout.u1219() {
            // Only distances of zero or less are handled. For example, if u15d9.ሙ(40.0F) is 80 and
            // distance is -60, progress is 0.75, so on release the player opens at index 16 from
            // the first video.
            @Override
            public void a(int distance, boolean isReleased) {
                if (distance > 0) {
                    return;
                }
                float progress = (float) Math.abs(distance) / u15d9.ሙ(40.0F);
                swipeProgress = progress;

                // While the finger is down, the progress is only handed to a ueae instance and
                // nothing opens.
                if (!isReleased) {
                    ueae progressEvent = ueae.ᑍ();
                    progressEvent.ࡑ(progress);
                    progressEvent.ᙌ();
                } else {
                    if (swipeProgress < 0.5f || !isReleased) {
                        return;
                    }

                    // Index 16 is passed here, one more than the cap of 15 used for card clicks.
                    openDrawPlay(buildPlayList(null), 16);
                    swipeProgress = 0;

                    if (params != null && params.mListener != null) {
                        params.mListener.onDPLSwipeEnter();
                    }

                    //交给抽屉处理进度，这里恢复原样
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after 1000 to set the shared progress back to 0 once the player
                            // has taken over.
                            ueae progressEvent = ueae.ᑍ();
                            progressEvent.ࡑ(0.0F);
                            progressEvent.ᙌ();
                        }
                    }, 1000);
                }
            }
        });

        //滑动结束后对齐卡片位置
        recyclerView.addOnScrollListener(new com.bytedance.sdk.dp.host.core.view.rv.b() {

            // Snaps after a fling. For example, with itemCount 10, a left move from index 7 (7 + 2
            // = 9) jumps to the last item, while index 4 animates card 4 to the item offset.
            @Override
            protected void ᙌ(boolean isLeft, int index) {
                super.ᙌ(isLeft, index);

                int itemCount = layoutManager.getItemCount();

                if (isLeft) {

                    if (index + 2 == itemCount - 1) {
                        layoutManager.scrollToPositionWithOffset(itemCount - 1, u15d9.త(InnerManager.getContext()) - u15d9.ሙ(20.0F));
                    } else {
                        animateScrollTo(index, (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }

                } else {

                    // For a right move with itemCount 10, index 7 or 8 jumps to the last item, and
                    // any smaller index animates to index + 1.
                    if (index + 1 == itemCount - 1 || index + 1 == itemCount - 2) {
                        layoutManager.scrollToPositionWithOffset(itemCount - 1, u15d9.త(InnerManager.getContext()) - u15d9.ሙ(20.0F));
                    } else {
                        animateScrollTo(index + 1, (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                }
            }

            @Override
            protected void a(int distance, boolean reset) {
                super.a(distance, reset);

                // Measures how far past the last card the strip has been pulled. For example, if
                // u15d9.త gives 1080, distance is 900 and u15d9.ሙ(20.0F) is 40, the result is 140.
                // Divided by ሙ(65.0F) = 130, progress becomes about 1.08.
                int swipeWDistance = u15d9.త(getContext()) - distance - u15d9.ሙ(20.0F);
                float progress;
                // On release below 0.5 the strip snaps back to the end at once, with progress 0.
                if (reset) {
                    if (swipeProgress < 0.5f) {
                        scrollToEnd(0, 0);
                    }
                    progress = 0;
                } else {
                    progress = (float) swipeWDistance / (float) u15d9.ሙ(65.0F);
                    swipeProgress = progress;

                    ueae progressEvent = ueae.ᑍ();
                    progressEvent.ࡑ(progress);
                    progressEvent.ᙌ();
                }

                //松手且进度足够时打开抽屉
                if (swipeProgress < 0.5f || !reset) {
                    return;
                }

                // This is reached only on release with swipeProgress at least 0.5, so the player
                // opens from the first video with index 16.
                openDrawPlay(buildPlayList(null), 16);
                swipeProgress = 0;

                if (params != null && params.mListener != null) {
                    params.mListener.onDPLSwipeEnter();
                }

                // Progress is always 0 on this path, so after 1000 the end is restored with
                // progress 0.
                scrollToEnd(1000, progress);
            }
        });

        // Clicks on a null holder are ignored.
        cardAdapter.ಱ(new a.u144d() {
            @Override
            public void ሙ(View view, Object item, com.bytedance.sdk.dp.proguard.ar.a holder, int position) {
                if (holder == null) {
                    return;
                }

                if (item instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) item;

                    // Position 0 is the HeaderItem, so the position is shifted down by one and
                    // capped. Position 1 gives 0, and position 30 gives 15.
                    openDrawPlay(buildPlayList(videoItem), Math.min(position - 1, 15));
                    // The value becomes -1 when the clicked video is not in dataList.
                    currentIndex = dataList.indexOf(videoItem);

                    if (params != null && params.mListener != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", videoItem.getId());
                        params.mListener.onDPItemClick(map);
                    }
                } else if (item instanceof PlaceholderItem) {
                    // A placeholder opens the player with a null list.
                    openDrawPlay(null, Math.min(position - 1, 15));
                }
            }

            @Override
            public boolean త(View view, Object item, com.bytedance.sdk.dp.proguard.ar.a holder, int position) {
                return false;
            }
        });

        // Opens from the first video with index 16, the same as a completed swipe.
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawPlay(buildPlayList(null), 16);
            }
        });

        // Does nothing unless params holds both an activity and a dislike listener. When a choice
        // is made, the listener receives the ttdp_dislike_index_dislike_text string.
        dislikeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params == null || params.mActivity == null || params.mDislikeListener == null) {
                    return;
                }

                com.bytedance.sdk.dp.host.core.view.dislike.u144d.త().ᙌ(params.mActivity, v, new DPDislikeRelativeLayout.u1219() {
                    @Override
                    public void call() {
                        params.mDislikeListener.onSelected(getResources().getString(R.string.ttdp_dislike_index_dislike_text));
                    }
                });
            }
        });
    }

    /**
     * With no old item, it only adds a placeholder at index 1 when no video or ad remains.
     * Otherwise it finds the old video by id and puts the new one, or a placeholder, in its place.
     */
    private void onVideoReplaced(ucb1 action) {
        VideoItem oldItem = action.ᑍ();
        VideoItem newItem = action.Ⴝ();

        if(oldItem == null) {
            if (shouldAddPlaceholder()) {
                cardAdapter.insert(1, new PlaceholderItem());
            }
            return;
        }

        //若当前没有Item，则肯定不用执行替换操作，也就不用了执行后面的事件
        if (cardAdapter == null || cardAdapter.ዾ() == null) {
            return;
        }

        // 去掉需要替换的Item
        int index = -1;

        // The index found in the adapter's list is also used on dataList, so both lists must stay
        // in the same order for this to remove the same entry.
        List<Object> items = cardAdapter.ዾ();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            // Matches by getId() instead of by reference, so a different instance with the same id
            // also matches.
            if (o instanceof VideoItem && ((VideoItem) o).getId() == oldItem.getId()) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        cardAdapter.Ꮁ(index);
        dataList.remove(index);

        // 如果替换数据存在则添加，不存在则添加占位空数据
        if (newItem != null) {
            // The new video takes the old one's index in both lists.
            cardAdapter.insert(index, newItem);
            dataList.add(index, newItem);
        } else if (shouldAddPlaceholder()) {
            // Index 1 is the first slot after the HeaderItem.
            cardAdapter.insert(1, new PlaceholderItem());
        }
    }


    /**
     * The order matters: initViews creates cardAdapter for addHeaderAndFooter, and crossCardAd
     * must exist before openDrawPlay runs.
     */
    private void setup() {
        initViews();
        addHeaderAndFooter();
        initCrossCardAd();
    }

    /**
     * Acts only when the view argument is null. It then takes index out of dataList and posts a
     * new ucb1 on EventBus.
     */
    private CardAdapter.CardItemClickListener adapterClickListener = new CardAdapter.CardItemClickListener() {
        @Override
        public void onItemClick(View view, int index) {
            if(view != null){
                //目前默认实现为空的
                return;
            }
            //目前默认当view为空移除数据
            if (cardAdapter != null) {
                // An empty or null dataList stops it here, so index is never used on an empty
                // list.
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }
                cardAdapter.Ꮁ(index);
                dataList.remove(index);

                ucb1 event = new ucb1();
                EventBus.getInstance().post(event);
            }
        }
    };

    /**
     * Registered only while attached (see onAttachedToWindow). It sends each event type to
     * scrolling, onVideoReplaced or onItemInserted, and ignores any other type.
     */
    private CardEventListener2 eventListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent action) {
            if (action instanceof u10be) {
                //根据videoItem更新位置后滚动
                //1.videoItem若还在列表中，则更新currentIndex
                //2.若不在列表中，沿用当前位置currentIndex
                //3.若currentIndex>=size-2则滚动到最后一个

                VideoItem videoItem = ((u10be) action).Ⴝ();
                // Looks the video up in dataList, which includes the header, so the index matches
                // adapter positions.
                if (dataList.indexOf(videoItem) != -1) {
                    currentIndex = dataList.indexOf(videoItem);
                }

                if (layoutManager != null) {
                    // For example, with a dataList size of 12, an index of 10 or more becomes 11
                    // and the strip scrolls to the end after 1000.
                    if (currentIndex >= dataList.size() - 2) {
                        currentIndex = dataList.size() - 1;
                        scrollToEnd(1000, 0);
                    } else {
                        layoutManager.scrollToPositionWithOffset(currentIndex, (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                }
            } else if (action instanceof ucb1) {
                onVideoReplaced((ucb1) action);
            } else if (action instanceof u153f) {
                onItemInserted((u153f) action);
            }
        }
    };

    /**
     * Any data change pauses auto-scroll. Only the adapter's insert and remove callbacks set up in
     * initViews start it again.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (cardScroller != null) {
                cardScroller.pause();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (cardScroller != null) {
                cardScroller.pause();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (cardScroller != null) {
                cardScroller.pause();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (cardScroller != null) {
                cardScroller.pause();
            }
        }

        @Override
        public void onChanged() {
            if (cardScroller != null) {
                cardScroller.pause();
            }
        }
    };

    /**
     * A null video is ignored. A video is added only while no VideoItem or AdItem is present, and
     * it replaces a placeholder at index 1 if one is there.
     */
    private void onItemInserted(u153f action) {
        VideoItem videoItem = action.ᑍ();
        if (videoItem == null) {
            return;
        }
        if (shouldAddPlaceholder()) {
            // Needs at least two adapter entries, meaning the header plus one more, for get(1) to
            // be in range.
            Object o = cardAdapter.ዾ().get(1);
            if (o instanceof PlaceholderItem) {
                cardAdapter.Ꮁ(1);
            }
            // The video is added at index 1 in both the adapter and dataList, right after the
            // header.
            cardAdapter.insert(1, videoItem);
            dataList.add(1, videoItem);
        }
    }


    /**
     * Mutates the caller's dataList in place. A null or empty list gets no header or footer, and
     * the adapter is not updated.
     */
    private void addHeaderAndFooter() {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        cardAdapter.ᗙ();

        // From here on, real cards start at index 1 and the FooterItem is last. The position math
        // elsewhere (position - 1, inserts at 1, size - 2) depends on this.
        dataList.add(0, new HeaderItem());
        dataList.add(new FooterItem());

        cardAdapter.ᔿ(dataList);
    }

    /**
     * Each attach registers eventListener and dataObserver, and onDetachedFromWindow undoes both,
     * so the pairs stay balanced.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");
        EventBus.getInstance().register(eventListener);

        if (params != null && params.mListener != null) {
            params.mListener.onDPClientShow(null);
        }

        // The null check covers an attach that happens before setup has created the adapter.
        if (cardAdapter != null) {
            cardAdapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
        // Unregistering stops EventBus events from reaching a view that is no longer shown.
        EventBus.getInstance().unregister(eventListener);

        if (cardAdapter != null) {
            cardAdapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    /**
     * 动画滑动到对应位置
     * @param index 动画滑动到的item
     * @param position 目标偏移量
     */
    private void animateScrollTo(final int index, final int position) {
        // Does nothing if the layout manager is missing or the target card has no laid-out view.
        if (layoutManager == null) {
            return;
        }

        final View view = layoutManager.findViewByPosition(index);
        if (view == null) {
            return;
        }

        // The card's current on-screen x position is where the animation starts.
        int[] c = new int[2];
        view.getLocationOnScreen(c);
        // Animates linearly over 200 from the current x to the target offset. Each frame re-pins
        // the same index at the new offset, which makes the card slide.
        ValueAnimator objectAnimator = ValueAnimator.ofInt(c[0], position);
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int position = (int) animation.getAnimatedValue();
                layoutManager.scrollToPositionWithOffset(index, position);
            }
        });
        objectAnimator.start();
    }

    /**
     * RecyclerView 滑动到末尾
     * @param delay 延迟时间
     * @param progress 通知的进度
     */
    private void scrollToEnd(long delay, final float progress) {
        // Posts the work on this view after the delay, so a delay of 0 still runs after the
        // current callback returns.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ueae progressEvent = ueae.ᑍ();
                progressEvent.ࡑ(progress);
                progressEvent.ᙌ();

                // Pins the last item, the FooterItem once the header and footer are added, at
                // u15d9.త minus ሙ(20.0F).
                layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1, u15d9.త(InnerManager.getContext()) - u15d9.ሙ(20.0F));
            }
        }, delay);
    }

    /**
     * Expects params to be non-null, because it is dereferenced without a check. A null or empty
     * videos list is reported with no first video.
     */
    private void openDrawPlay(List<VideoItem> videos, int index) {
        // Copies the current scene from params onto crossCardAd before each launch.
        crossCardAd.setScene(this.params.mScene);

        // Passes the list and start index together with the ad code ids, listeners, top padding,
        // cardType and the disable-luck flag from params.
        DPDrawPlayActivity.ᄩ(videos, params.mVideoCardInnerAdCodeId, params.mVideoCardInnerNativeAdCodeId, index,
                params.mScene, params.mListener, params.mAdListener, params.mReportTopPadding, cardType, params.mDisableLuckView);

        // The first video of the list, or null, is reported with sourceTag, the component position
        // and the scene.
        CardEventReporter.reportClick(sourceTag, params.mComponentPosition, params.mScene, videos == null || videos.isEmpty() ? null : videos.get(0), null);
    }

    /**
     * The only public way to build a usable view. It runs init, and therefore setup, before
     * returning.
     */
    public static VideoCardView create(Context context, DPWidgetVideoCardParams params, List<Object> items, List<Object> dislikeOptions, int cardType, CardCallback2 cardCallback, String cardSource, CardAutoScroller.ScrollCallback scrollCallback) {
        VideoCardView videoCardView = new VideoCardView(context);
        videoCardView.init(items, dislikeOptions, params, cardType, cardCallback, cardSource, scrollCallback);
        return videoCardView;
    }

    /**
     * 按卡片样式创建跨卡片广告管理
     */
    private void initCrossCardAd() {
        // Built only once, even if called again.
        if (crossCardAd == null) {
            String scene;
            // Types 1 and 4 and any unknown type share "cross_card_1_4". Type 2 uses
            // "cross_card_2_4", and type 3 uses "cross_card_custom".
            if (cardType == 1
                    || cardType == 4) {
                scene = "cross_card_1_4";
            } else if (cardType == 2) {
                scene = "cross_card_2_4";
            } else if (cardType == 3) {
                scene = "cross_card_custom";
            } else {
                scene = "cross_card_1_4";
            }
            // Created with the sourceTag and the scene chosen above, and null for the first and
            // last arguments.
            crossCardAd = new CrossCardAdManager(null, this.sourceTag, scene, null);
        }
    }

    /**
     * Does nothing when the view was created without a scroll callback.
     */
    public void resumePlayback() {
        if (cardScroller != null) {
            cardScroller.resume();
        }
    }

    /**
     * Does nothing when there is no auto-scroller. The same pause also happens on any adapter data
     * change through dataObserver.
     */
    public void pausePlayback() {
        if (cardScroller != null) {
            cardScroller.pause();
        }
    }
}
