/*
 * Puts a fixed gap after each item of a linear list, at the bottom when vertical and at the right
 * when horizontal, with no gap after the last item.
 */
package com.garrilix.common.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Any other layout manager leaves the offsets unset.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        val lastIndex = state.itemCount-1
        //如果是垂直方向  设置bottom间距，否则设置right间距
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            // With three items and spacing 8, items 0 and 1 get 8 and item 2 gets 0.
            if(position == lastIndex){
                outRect.bottom = 0
            }else{
                outRect.bottom = spacing
            }
            return
        }
        if(position == lastIndex){
            outRect.right = 0
        }else{
            outRect.right = spacing
        }
    }
}
