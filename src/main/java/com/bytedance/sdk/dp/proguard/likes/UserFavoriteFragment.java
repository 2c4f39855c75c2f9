/*
 * Shows a paged, vertically scrolling list of followed users, fed by the view model's follow-list
 * LiveData and kept in step with follow and user-removal events from the shared EventBus. loadData
 * subscribes to results and requests the first page, and the scroll listener requests more pages
 * while hasMore, taken from each result's extra, is true. The event listener lives from
 * onViewCreated to onDestroyView. It inserts, redraws or removes rows and sends FOLLOW or
 * UN_FOLLOW CountChangeEvents that other listeners use to adjust counts. Footer and hint-link
 * behavior depend on showFollowHint and fromPage, which the package-private constructor sets. With
 * "fromDrawFragment", taps go back; otherwise they launch DPDrawPlayActivity.
 */
package com.bytedance.sdk.dp.proguard.likes;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseMvvmFragment;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.proguard.event.CountChangeEvent;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.event.UserRemoveEvent;
import com.bytedance.sdk.dp.proguard.userfocus.BaseUserFocusAdapter;
import com.bytedance.sdk.dp.proguard.userfocus.UserFocusAdapter;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardEvent;
import unnamed.CardEventListener2;
import unnamed.DrawItemData;
import unnamed.DrawItemProvider;
import unnamed.EventBus;
import unnamed.FeatureFlags;
import unnamed.ScrollStateHelper;

/**
 * The type parameters bind it to DPHomePageViewModel, whose followListLiveData and loadFollowList
 * drive the list, and to the widget parameters read for size, scene, listener and luck-view flag.
 */
public class UserFavoriteFragment extends BaseMvvmFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {

    private RecyclerView recyclerView;
    private DPDmtLoadingLayout loadingLayout;
    private FrameLayout networkErrorLayout;

    /**
     * True while more pages can be fetched; set from each result's Boolean extra and read by the
     * scroll listener and the footer binding. It starts false, so no further page is requested
     * before the first result arrives.
     */
    private boolean hasMore;

    private UserFocusAdapter adapter;

    /**
     * True when built by the home page: it turns on the adapter's footer hint, allows the
     * clickable no-more hint, and stops updateLayoutSize from resizing the root.
     */
    private boolean showFollowHint = false;
    /**
     * Compared with "fromDrawFragment" to decide whether row entry views show and whether hint and
     * footer taps go back instead of launching DPDrawPlayActivity; null when the public
     * constructor is used.
     */
    private String fromPage = null;

    /**
     * Set by markTracked before the view exists, so onViewCreated skips its own page-show log.
     */
    private boolean tracked = false;

    /**
     * For a FollowEvent it finds the first row with the same user id. An unknown user being
     * followed is put at the top, with the item taken from DrawItemProvider when the event carries
     * none. A known user gets the new follow state applied and is redrawn, and a known user being
     * unfollowed is then removed. An unfollow for a user not in the list changes nothing. Each
     * change that happens also sends a FOLLOW or UN_FOLLOW CountChangeEvent.
     */
    private final CardEventListener2 eventListener = new CardEventListener2() {
        @Override
        public void onEvent(CardEvent msg) {
            if (msg instanceof FollowEvent) {
                FollowEvent event = (FollowEvent) msg;
                DrawItemData itemData = event.getItem();
                String userId = event.getUserId();
                boolean isFollow = !event.isUnfollow();
                if (adapter != null) {
                    List<DrawItemData> data = adapter.getItems();
                    int i = -1;
                    int size = data.size();
                    for (int j = 0; j < size; j++) {
                        DrawItemData item = data.get(j);
                        if (TextUtils.equals(userId, item.getUserId())) {
                            i = j;
                            break;
                        }
                    }
                    // Example: rows hold users A and B and the event follows C, so i stays -1, C
                    // is inserted at position 0 and the list scrolls there.
                    if (i == -1 && isFollow) {
                        if (itemData == null) {
                            itemData = DrawItemProvider.getInstance().getItemByUserId(userId);
                        }
                        adapter.addItemAtTop(itemData);
                        recyclerView.smoothScrollToPosition(0);
                        CountChangeEvent countEvent = CountChangeEvent.obtain();
                        countEvent.setType(CountChangeEvent.Type.FOLLOW);
                        countEvent.send();
                    } else if (i != -1) {
                        // The state is applied before update so the redraw shows it; for an
                        // unfollow the row is removed only after the count event is sent.
                        FeatureFlags.applyFollowState(data.get(i), event);
                        adapter.update(i);
                        if (isFollow) {
                            CountChangeEvent countEvent = CountChangeEvent.obtain();
                            countEvent.setType(CountChangeEvent.Type.FOLLOW);
                            countEvent.send();
                        } else {
                            CountChangeEvent countEvent = CountChangeEvent.obtain();
                            countEvent.setType(CountChangeEvent.Type.UN_FOLLOW);
                            countEvent.send();
                            adapter.removeItem(i);
                        }
                    }
                }
            } else if (msg instanceof UserRemoveEvent) {
                UserRemoveEvent event = (UserRemoveEvent) msg;
                // Only a confirmed removal with a non-empty id is handled, and every row with that
                // user id is collected, not just the first.
                if (event.removed && !TextUtils.isEmpty(event.userId)) {
                    List<DrawItemData> data = adapter.getItems();
                    if (!data.isEmpty()) {
                        int size = data.size();
                        ArrayList<Integer> removedPositions = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            DrawItemData itemData = data.get(i);
                            if (TextUtils.equals(itemData.getUserId(), event.userId)) {
                                removedPositions.add(i);
                            }
                        }
                        if (!removedPositions.isEmpty()) {
                            // Positions are removed in descending order, so no removal shifts
                            // a position that is still to be removed.
                            for (int k = removedPositions.size() - 1; k >= 0; k--) {
                                adapter.removeItem(removedPositions.get(k));
                            }
                        }
                    }
                }
            }
        }
    };

    public UserFavoriteFragment() {
    }

    UserFavoriteFragment(boolean showFollowHint, String fromPage) {
        this.showFollowHint = showFollowHint;
        this.fromPage = fromPage;
    }

    // 按传入的宽高（dp）调整根布局尺寸
    private void updateLayoutSize() {
        // Skipped when embedded (showFollowHint) or when either dimension is zero or negative. For
        // example, 360 by 640 dp becomes dp2px(360) by dp2px(640) pixels, set on new params if the
        // root has none.
        int width = widgetParam.mWidth;
        int height = widgetParam.mHeight;
        if (!showFollowHint && width > 0 && height > 0) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(DensityUtils.dp2px(width), DensityUtils.dp2px(height));
            } else {
                params.width = DensityUtils.dp2px(width);
                params.height = DensityUtils.dp2px(height);
            }
            rootView.setLayoutParams(params);
        }
    }

    /**
     * Makes the hint clickable from the eighth character to the end of the string. A tap goes back
     * when opened from "fromDrawFragment"; otherwise it launches DPDrawPlayActivity with the
     * widget's scene, listener and luck-view flag. LinkMovementMethod is needed for the span to
     * receive taps.
     */
    private void setNoMoreFollowHint(TextView tvHint) {
        String text = context.getResources().getString(R.string.ttdp_no_more_follow_hint2);
        SpannableString ss = new SpannableString(text);
        int count = ss.length();
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (TextUtils.equals(fromPage, "fromDrawFragment")) {
                    goBack();
                } else {
                    DPDrawPlayActivity.launch(null, null, null, widgetParam.mScene,
                            widgetParam.mIDPDrawListener, null, widgetParam.mDisableLuckView);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn without underline and in white so it blends with the hint
                // text.
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }
        };
        ss.setSpan(clickSpan, 7, count, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvHint.setText(ss);
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called once from initView. It makes the error text clickable from the sixth character to the
     * end, and a tap requests the first page again; the loadData observer then swaps the error
     * view back to the list on success. The error layout's first child is expected to be a
     * TextView.
     */
    private void showNetworkErrorHint() {
        String text = context.getResources().getString(R.string.ttdp_network_error_hint);
        SpannableString span = new SpannableString(text);
        int len = span.length();
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                viewModel.loadFollowList(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }
        };
        span.setSpan(clickSpan, 5, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvMsg = (TextView) networkErrorLayout.getChildAt(0);
        tvMsg.setText(span);
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with registration in onViewCreated, so the listener, which touches adapter and
        // recyclerView, only receives events while the view exists.
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EventBus.getInstance().register(eventListener);
        super.onViewCreated(view, savedInstanceState);
        // Skipped when the parent page called markTracked, so only one page-show event is logged,
        // tagged "my_follow" here.
        if (!tracked) {
            UserProfileLogger.logPageShow(widgetParam, TextUtils.equals(fromPage, "fromDrawFragment"), "my_follow", tracker);
        }
    }

    @Override
    protected void loadData() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed. A
        // null result is ignored, and a failure while the list is empty shows the error view. Any
        // other result shows the list, updates hasMore when the extra is a Boolean and replaces
        // the adapter items.
        viewModel.followListLiveData.observe(getViewLifecycleOwner(), new Observer<BaseViewModel.Result<List<DrawItemData>>>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.Result<List<DrawItemData>> result) {
                if (result == null) {
                    return;
                }
                // The error view is only shown while the adapter holds no rows; a failure with
                // rows present takes the path below like any other result.
                if (result.getStatus() == BaseViewModel.Status.FAILED && adapter != null && adapter.isDataEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (networkErrorLayout.getVisibility() != View.GONE) {
                    networkErrorLayout.setVisibility(View.GONE);
                }
                List<DrawItemData> data = result.getData();
                Object obj = result.getExtra();
                // A null or non-Boolean extra leaves hasMore as it was.
                if (obj instanceof Boolean) {
                    hasMore = (boolean) obj;
                }
                adapter.setItems(data);
            }
        });
        // true asks for the first page; the scroll listener passes false for the pages after it.
        viewModel.loadFollowList(true);
        updateLayoutSize();
    }

    /**
     * Has an effect only when called before onViewCreated.
     */
    void markTracked() {
        tracked = true;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_basic_recycler_view;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) findViewById(R.id.ttdp_favorite_video_recycler_view);
        loadingLayout = (DPDmtLoadingLayout) findViewById(R.id.ttdp_loading_layout);
        networkErrorLayout = (FrameLayout) findViewById(R.id.ttdp_network_error_hint);
        LinearLayoutManager llm = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(llm);
        // 关闭 item 变更动画
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Any non-idle state is reported to ScrollStateHelper as scrolling. On idle it reports
        // idle and, if the last visible position is the adapter's last position and hasMore is
        // true, loads the next page. Example: with 20 positions, stopping with position 19 visible
        // calls loadFollowList(false).
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    ScrollStateHelper.onScrolling(context);
                    return;
                }
                ScrollStateHelper.onScrollIdle(context);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llm == null) {
                    return;
                }
                if (llm.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && hasMore) {
                    viewModel.loadFollowList(false);
                }
            }
        });
        (adapter = new UserFocusAdapter(viewModel, widgetParam, tracker) {
            // Each row's entry view is shown only when opened from "fromDrawFragment".
            @Override
            public void bindItemHolder(BaseUserFocusAdapter.ItemHolder holder) {
                super.bindItemHolder(holder);
                int visible = TextUtils.equals(fromPage, "fromDrawFragment") ? View.VISIBLE : View.GONE;
                holder.entryView.setVisibility(visible);
            }

            // While pages remain, the footer shows the load-more text. Once none remain, it shows
            // the clickable hint and action view when embedded and opened from "fromDrawFragment".
            // Otherwise it shows the plain end text with the action view hidden.
            @Override
            public void bindFooterHolder(BaseUserFocusAdapter.FooterHolder holder) {
                if (!hasMore) {
                    if (showFollowHint && TextUtils.equals(fromPage, "fromDrawFragment")) {
                        setNoMoreFollowHint(holder.hintText);
                        holder.actionView.setVisibility(View.VISIBLE);
                    } else {
                        holder.hintText.setText(R.string.ttdp_no_more_video_hint1);
                        holder.actionView.setVisibility(View.GONE);
                    }
                } else {
                    holder.hintText.setText(R.string.ttdp_author_loadmore_yes);
                    holder.actionView.setVisibility(View.GONE);
                }
            }
        }).setFooterClickListener(new View.OnClickListener() {
            // Same target as the hint link: back when opened from "fromDrawFragment", otherwise
            // DPDrawPlayActivity.
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(fromPage, "fromDrawFragment")) {
                    goBack();
                } else {
                    DPDrawPlayActivity.launch(null, null, null, widgetParam.mScene,
                            widgetParam.mIDPDrawListener, null, widgetParam.mDisableLuckView);
                }
            }
        });
        // The footer hint is only turned on when embedded in the home page.
        if (showFollowHint) {
            adapter.enableFooterHint();
        }
        recyclerView.setAdapter(adapter);
        showNetworkErrorHint();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE rather than GONE keeps the loading view's space in the layout.
        loadingLayout.setVisibility(View.INVISIBLE);
    }
}
