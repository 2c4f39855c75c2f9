/*
 * Removes from the fragment's moreAdapter the row whose any field is the given layout; if no row
 * matches, the list is unchanged.
 */
package com.garrilix.show.feed.ui.fragment

import android.widget.FrameLayout

internal class RingtoneSearchFragmentInitViewClosure3x1(
    private val fragment: RingtoneSearchFragment
) : (FrameLayout) -> Unit {

    override fun invoke(layout: FrameLayout) {
        val item = fragment.moreAdapter.data.firstOrNull { item ->
            item.any == layout
        }
        if (item != null) {
            fragment.moreAdapter.remove(item)
        }
    }
}
