/*
 * Spreads the horizontal spacing over the columns of a staggered grid by each item's span index,
 * and puts verticalSpacing below every item.
 */
package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * @Description 瀑布流间隔
 */
class StaggeredGridSpacingItemDecoration(
    private var spanCount: Int,
    private var spacing: Int,
    private var verticalSpacing: Int,
    private var includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Needs staggered-grid layout params; any other type makes this cast throw.
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val column = params.spanIndex % spanCount
        val position = params.spanIndex
        if (includeEdge) {
            // With spanCount 2 and spacing 20, column 0 gets left 20, right 10 and column 1 gets
            // left 10, right 20, so outer edges and the middle gap each total 20.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        } else {
            // The same numbers give column 0 left 0, right 10 and column 1 left 10, right 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
        if (includeEdge) {
            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing // item bottom
        } else {
            outRect.top = 0
            outRect.bottom = verticalSpacing
        }
    }
}
