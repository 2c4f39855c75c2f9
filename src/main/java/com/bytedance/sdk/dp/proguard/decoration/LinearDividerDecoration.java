/*
 * Separates the items of a linear RecyclerView with bars drawn from a Drawable, which every
 * constructor and setter makes a solid ColorDrawable. For VERTICAL orientation getItemOffsets
 * reserves dividerSize pixels below each item and onDraw draws horizontal bars along item bottoms.
 * For HORIZONTAL it reserves space on the right and draws vertical bars along right edges. Flags
 * add a bar before the first visible child and after the last one, and start and end insets narrow
 * only the horizontal bars. Setters only change fields, so new values take effect on the next
 * layout or draw pass.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused scratch rect filled by getDecoratedBoundsWithMargins for each child, so drawing
     * allocates no rects.
     */
    private final Rect bounds = new Rect();
    private boolean showFirstDivider = false;
    private boolean showLastDivider = false;
    private int paddingEnd;
    private int paddingStart;
    private int dividerSize;
    private int orientation;
    private Drawable divider;

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        if (parent.getChildCount() == 0) {
            return;
        }

        // The clip set below is undone by restore at the end, so later decorations draw unclipped.
        canvas.save();
        final int top, bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        int childCount = parent.getChildCount();
        if (showFirstDivider) {
            View child = parent.getChildAt(0);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Child translation is added so bars follow children during animations.
            final int left = bounds.left + Math.round(child.getTranslationX());
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        if (!showLastDivider) {
            // Leaving out the last visible child drops the bar after it; e.g. 5 visible children
            // get 4 bars.
            --childCount;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // The bar sits inside the right gap that getItemOffsets reserved, ending at the
            // decorated right edge.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (parent.getChildCount() == 0) {
            return;
        }

        canvas.save();
        final int left, right;
        if (parent.getClipToPadding()) {
            // A nonzero paddingStart replaces the parent's left padding rather than adding to it.
            left = paddingStart != 0 ? paddingStart : parent.getPaddingLeft();
            // e.g. width 1080 with paddingEnd 32 puts the right end of every bar at 1048.
            right = paddingEnd != 0 ? parent.getWidth() - paddingEnd : parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = paddingStart != 0 ? paddingStart : 0;
            right = paddingEnd != 0 ? parent.getWidth() - paddingEnd : parent.getWidth();
        }

        int childCount = parent.getChildCount();
        if (showFirstDivider) {
            View child = parent.getChildAt(0);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // No space is reserved above the first child, so this bar lies along the top of its
            // decorated bounds.
            final int top = bounds.top + Math.round(child.getTranslationY());
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        if (!showLastDivider) {
            --childCount;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    public LinearDividerDecoration(int orientation) {
        setOrientation(orientation);
        this.dividerSize = 1;
        // Default is a 1 pixel black bar.
        this.divider = new ColorDrawable(Color.parseColor("#000000"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // VERTICAL puts the gap below; anything else, including the default orientation 0, which
        // is RecyclerView.HORIZONTAL, puts it on the right.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }

    public LinearDividerDecoration(int orientation, @Dimension int thickness, @ColorInt int color) {
        // thickness is used as pixels without conversion.
        this.dividerSize = thickness;
        this.divider = new ColorDrawable(color);
        setOrientation(orientation);
    }

    public void setDividerSize(int dividerSizeDP) {
        // The value is used as pixels directly in offsets and bounds; no dp conversion happens
        // here.
        dividerSize = dividerSizeDP;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    public void setOrientation(int orientation) {
        // Other values are ignored, keeping the previous orientation, which is 0 (HORIZONTAL) if
        // none was set.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            return;
        }
        this.orientation = orientation;
    }

    /**
     * Set paddingStart of drawable.
     *
     * @param paddingStart The paddingStart.
     */
    public void setPaddingStart(@Dimension int paddingStart) {
        // Measured from the parent's left edge and used only for bars of a VERTICAL list; 0 falls
        // back to the parent's padding.
        this.paddingStart = paddingStart;
    }

    public void setDividerColor(@ColorInt int dividerColor) {
        this.divider = new ColorDrawable(dividerColor);
    }

    /**
     * Set paddingEnd of drawable.
     *
     * @param paddingEnd The paddingEnd.
     */
    public void setPaddingEnd(@Dimension int paddingEnd) {
        // 0 means the parent's right padding is used instead.
        this.paddingEnd = paddingEnd;
    }

    /**
     * Set whether draw divider above first child.
     *
     * @param showFirstDivider Whether draw divider above first child.
     */
    public void setShowFirstDivider(boolean showFirstDivider) {
        this.showFirstDivider = showFirstDivider;
    }
}
