/*
 * Spaces and draws dividers between cells of a RecyclerView laid out by GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reserves dividerSize on the right and bottom of each
 * item, dropping one side for items judged to be in the last row or last column. onDraw paints the
 * divider drawable into those gaps: a strip below every visible child and one at its right edge.
 * The span count is read from the layout manager on every call; any other layout manager yields
 * -1, and both edge tests then return false.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.DensityUtils;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final GradientDrawable divider;
    private final int dividerSize;

    public GridDividerDecoration(Context context) {
        if (context == null) {
            // Without a context the resources come from InnerManager's context.
            context = InnerManager.getContext();
        }
        // The drawable resource must be a GradientDrawable, or this cast throws.
        divider = (GradientDrawable) context.getResources().getDrawable(R.drawable.ttdp_gird_divider);
        dividerSize = DensityUtils.dp2px(1.0F);
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Items in the trailing partial row count as the last row; e.g. 7 items in 3 spans
            // gives remainCount 1, so only position 6 qualifies. When the count divides evenly,
            // remainCount is 0 and no position passes.
            int remainCount = childCount % spanCount;
            if (pos >= childCount - remainCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                int remainCount = childCount % spanCount;
                if (pos >= childCount - remainCount) {
                    return true;
                }
            } else {
                // In a horizontal staggered grid the spans run down the screen, so the item ending
                // each group of spanCount counts as the last row.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The last of each run of spanCount items closes its row; e.g. with 3 spans, positions
            // 2, 5 and 8.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // With horizontal staggering the roles swap, and the trailing partial group is
                // treated as the last column.
                int remainCount = childCount % spanCount;
                if (pos >= childCount - remainCount) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        // Last-row items keep only the right gap, last-column items only the bottom gap; a
        // position that is both takes the first branch.
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, dividerSize, 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Draws a divider below each child, widened by the divider size to cover the corner.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + dividerSize;
            // The strip starts at the child's bottom margin edge, inside the bottom gap reserved
            // by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            final int pos = parent.getChildAdapterPosition(child);
            // Only children whose adapter position is a multiple of the span count, e.g. 0, 3 and
            // 6 with 3 spans, get a vertical strip of full width; the rest get zero-width bounds.
            if (pos % getSpanCount2(parent) != 0) {
                right = left;
            }
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public GridDividerDecoration(Context context, int color, int dividerWidthDp) {
        if (context == null) {
            context = InnerManager.getContext();
        }
        divider = (GradientDrawable) context.getResources().getDrawable(R.drawable.ttdp_gird_divider);
        // The colour is set on the loaded drawable before any drawing.
        divider.setColor(color);
        // The width is given in dp and stored as pixels.
        dividerSize = DensityUtils.dp2px(dividerWidthDp);
    }
}
