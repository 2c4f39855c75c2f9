/*
 * Shows a bottom-anchored, full-screen dialog that lists video items in a vertical RecyclerView
 * wrapped in a pull-to-refresh and load-more layout. Callers set the title, episode count, items,
 * current index and listener before the first show(), because onCreate builds the views from those
 * fields once. The item insert and append methods need the adapter that onCreate creates. Refresh,
 * load-more and item clicks go out through DrawMixListener. While refresh is disabled and the list
 * sits at its top, dragging the dialog down moves it, and a long enough drag dismisses it.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPInterceptLinearLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtLoadView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.proguard.at.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.au.BaseItem;
import com.bytedance.sdk.dp.proguard.au.ItemConverter;
import com.bytedance.sdk.dp.proguard.au.ItemViewHolder;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoItem;

public class DrawMixDialog extends Dialog {

    private View dialogLayout;
    private DPInterceptLinearLayout contentLayout;
    private DPRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiItemAdapter adapter;
    /**
     * Source list for the adapter at creation and for the highlight lookup in the converter;
     * setItems only swaps this reference.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Starts at -1, which makes initViews scroll to position 0 and matches no list position in the
     * converter's indexOf check unless indexOf itself returns -1.
     */
    private int currentIndex = -1;
    private String dramaTitle;
    private int episodeCount;
    private DrawMixListener listener;
    /**
     * Created lazily and then reused, so removeItem and indexOfItem look for the same instance
     * that addItem inserted.
     */
    private FooterMarker footerMarker;

    /**
     * Last touch Y during a drag; 0 means no drag is in progress, so the first ACTION_MOVE only
     * records a position.
     */
    private float y;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;

    public DrawMixDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    // Shows the "no more" footer only while loading more is disabled.
    private void notifyFooterMarker() {
        if (footerMarker == null) {
            footerMarker = new FooterMarker();
        }
        // Before onCreate the adapter is null and nothing happens; initViews calls this again once
        // the adapter exists.
        if (adapter != null) {
            if (loadEnabled) {
                adapter.removeItem(footerMarker);
            } else if (adapter.indexOfItem(footerMarker) < 0) {
                adapter.addItem(footerMarker);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_mix_dialog_layout);
        if (getWindow() != null) {
            // Any failure while setting the animation is swallowed so the dialog still opens.
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable ignored) {

            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Runs inside the first show(), so only fields set before that call shape the views.
        initViews();
    }

    // Drag the dialog down; releasing past a quarter of the content height dismisses it.
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isAtTop()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Example: the finger moves from 300 to 340, giving dy 40 and scrollBy(0,
                    // -40); scrollY turns negative and the content slides down 40 px.
                    if (y > 0) {
                        float dy = event.getY() - y;
                        dialogLayout.scrollBy(0, -(int) dy);
                        // Clamping to 0 stops an upward drag from lifting the dialog above its
                        // rest position.
                        if (dialogLayout.getScrollY() > 0) {
                            dialogLayout.scrollTo(0, 0);
                        }
                    }
                    y = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: a content height of 800 gives a threshold of -200 by integer
                    // division, so releasing at scrollY -250 dismisses and -150 springs back.
                    if (dialogLayout.getScrollY() < -contentLayout.getHeight() / 4) {
                        dismiss();
                    }
                    dialogLayout.scrollTo(0, 0);
                    // Clears the drag sentinel so the next gesture starts fresh.
                    y = 0;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isAtTop() {
        // Returns false whenever refresh is enabled, so drag-to-dismiss and the intercept listener
        // act only with refresh off; otherwise the list must be unable to scroll any further up.
        return !refreshEnabled && ((recyclerView.getScrollY() <= 0) && !recyclerView.canScrollVertically(-1));
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(). Failures are swallowed, so show() does not
        // throw from this block.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * Needs the adapter, which exists only after onCreate; null or empty lists are ignored.
     */
    public void insertItems(int index, List items) {
        if (items != null && !items.isEmpty()) {
            adapter.insertItems(index, items);
        }
    }

    public void appendItems(List items) {
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
    }


    public void setDramaTitle(String dramaTitle) {
        this.dramaTitle = dramaTitle;
    }


    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setLoading(boolean loading) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(loading);
        }
    }

    public void setLoadEnabled(boolean loadEnabled) {
        // Acts only on a change. Because the default is true, an early call with true does
        // nothing, and before onCreate only the field changes until initViews applies it.
        if (this.loadEnabled != loadEnabled) {
            this.loadEnabled = loadEnabled;
            if (refreshLayout != null) {
                refreshLayout.setLoadEnable(loadEnabled);
            }
            notifyFooterMarker();
        }
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    /**
     * Adds nothing to the adapter; after onCreate only the converter's highlight lookup sees the
     * new list.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public void initViews() {
        dialogLayout = findViewById(R.id.ttdp_dialog_layout);
        contentLayout = findViewById(R.id.ttdp_content_layout);
        // The content layout asks isAtTop whether to intercept touches, tying interception to the
        // same condition as the drag in onTouchEvent.
        contentLayout.setOnInterceptListener(new DPInterceptLinearLayout.OnInterceptListener() {
            @Override
            public boolean isIntercept() {
                return isAtTop();
            }
        });
        findViewById(R.id.ttdp_view_cancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ttdp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView textView = findViewById(R.id.ttdp_draw_mix_dialog_title);
        // Reads dramaTitle and episodeCount once, so setting them after the first show leaves the
        // title unchanged.
        textView.setText(String.format("%s·更新至%d集", dramaTitle, episodeCount));

        refreshLayout = findViewById(R.id.ttdp_refresh_layout);
        // Header and footer sizes are given in dp and converted to pixels before they go to
        // DPRefreshLayout.
        refreshLayout.setRefreshHeight(DensityUtils.dpToPx(50.0f));
        refreshLayout.setPullToRefreshHeight(DensityUtils.dpToPx(55.0f));
        refreshLayout.setRefreshOffset(DensityUtils.dpToPx(22.0f));
        refreshLayout.setRefreshView(new DPDmtRefreshView(getContext()));
        refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });

        refreshLayout.setLoadView(new DPDmtLoadView(getContext()));
        refreshLayout.setLoadHeight(DensityUtils.dpToPx(60.0f));
        refreshLayout.setLoadToRefreshHeight(DensityUtils.dpToPx(70.0f));
        refreshLayout.setLoadOffset(DensityUtils.dpToPx(10.0f));
        // Both pull-up loading here and the scroll listener below call onLoadMore, so the listener
        // can be asked for more from either path.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        // Applies flags set before creation, because the setters skipped the refresh layout while
        // it was still null.
        refreshLayout.setRefreshEnable(refreshEnabled);
        refreshLayout.setLoadEnable(loadEnabled);

        recyclerView = findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new MultiItemAdapter(new ItemConverter() {
            @Nullable
            @Override
            public BaseItem convert(@Nullable Object object) {
                // Each VideoItem becomes a DrawMixItem, highlighted when its position in items
                // (found with indexOf, so by equals) matches currentIndex.
                if (object instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) object;
                    DrawMixItem mixItem = new DrawMixItem(videoItem);
                    if (currentIndex == items.indexOf(object)) {
                        mixItem.setHighlighted(true);
                    }
                    return mixItem;
                }
                // The footer row only supplies its layout and binds no data.
                if (object instanceof FooterMarker) {
                    FooterMarker footerItem = (FooterMarker) object;
                    return new BaseItem<FooterMarker>(footerItem) {
                        @Override
                        public int getItemType() {
                            return R.layout.ttdp_draw_mix_dialog_footer_item_view;
                        }

                        @Override
                        public void bindView(ItemViewHolder holder) {

                        }
                    };
                }
                // Any other object type yields null from the converter.
                return null;
            }
        });
        recyclerView.addOnScrollListener(new com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                // This path checks loadEnabled itself; the refresh layout's load listener does
                // not.
                if (loadEnabled && listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Fills the adapter from items as they stand at creation.
        adapter.addItems(items);
        adapter.setEventListener(new MultiItemAdapter.ItemEventListener() {
            @Override
            public void onItemClick(View itemView, Object object, ItemViewHolder holder, int position) {
                // Only video rows react. The adapter position goes to the listener, and then the
                // dialog closes.
                if (object instanceof VideoItem) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, Object object, ItemViewHolder holder, int position) {
                return false;
            }
        });
        // Keep the item before the current one visible above it.
        int offset = Math.max(0, currentIndex - 1);
        // Example: currentIndex 5 scrolls to position 4; 0 and the default -1 both give position
        // 0.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(offset);
        }

        // Adds the footer now if loading was disabled before the adapter existed.
        notifyFooterMarker();
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        // Unlike setLoadEnabled, this applies even when the value is unchanged and leaves the
        // footer alone.
        this.refreshEnabled = refreshEnabled;
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(refreshEnabled);
        }
    }

    public void setListener(DrawMixListener listener) {
        this.listener = listener;
    }


    /**
     * Receives refresh, load-more and selection events; onItemSelected gets the adapter position
     * of the tapped video.
     */
    public interface DrawMixListener {
        void onRefresh();

        void onLoadMore();

        void onItemSelected(int position);
    }

    /**
     * Marker object that the converter maps to the footer row; it has no fields, so the dialog's
     * single instance is what identifies the footer.
     */
    public static class FooterMarker {

    }
}
