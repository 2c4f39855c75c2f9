// Stand-in for XBanner (com.stx.xhb.androidx), which no registry serves: the members the app calls.
package com.stx.xhb.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages, one per model, each inflated from the given layout and filled by the
 * {@link XBannerAdapter}. Plays on by itself every few seconds when auto-play is on and there is
 * more than one page.
 */
public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> models = new ArrayList<>();
    private int layoutResId;
    private boolean autoPlay = true;
    private int interval = 5000;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener clickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), true);
            handler.postDelayed(this, interval);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object model = models.get(position);
                if (bannerAdapter != null) bannerAdapter.loadBanner(XBanner.this, model, holder.itemView, position);
                holder.itemView.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onItemClick(XBanner.this, model, v, holder.getBindingAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return layoutResId == 0 ? 0 : models.size();
            }
        });
    }

    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        this.models.clear();
        this.models.addAll(models);
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        restartPlay();
    }

    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartPlay();
    }

    public void setAutoPalyTime(int interval) {
        this.interval = interval;
    }

    /** Shows a part of the pages on either side of the current one. */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        int pad = clipChildrenMode ? (int) (40 * getResources().getDisplayMetrics().density) : 0;
        list.setPadding(pad, 0, pad, 0);
        list.setClipToPadding(!clipChildrenMode);
        setClipChildren(!clipChildrenMode);
    }

    public void setPageTransformer(Transformer transformer) {
        if (transformer == Transformer.Scale) {
            pager.setPageTransformer((page, position) -> {
                float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        } else if (transformer == Transformer.Alpha) {
            pager.setPageTransformer((page, position) -> page.setAlpha(1f - 0.5f * Math.min(1f, Math.abs(position))));
        } else {
            pager.setPageTransformer(null);
        }
    }

    public int getBannerCurrentItem() {
        return pager.getCurrentItem();
    }

    public void startAutoPlay() {
        handler.removeCallbacks(next);
        if (autoPlay && models.size() > 1) handler.postDelayed(next, interval);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    private void restartPlay() {
        if (isAttachedToWindow()) startAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
