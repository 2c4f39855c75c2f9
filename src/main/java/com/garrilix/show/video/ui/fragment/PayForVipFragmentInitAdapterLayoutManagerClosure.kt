/*
 * Lays out items in a three-row grid that scrolls horizontally, and always reports horizontal
 * scrolling as possible.
 */
package com.garrilix.show.video.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PayForVipFragmentInitAdapterLayoutManagerClosure internal constructor(context: Context) :
    GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return true
    }
}
