/*
 * Removes one ring from the list once a confirmation result arrives; when ok is false nothing
 * changes.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.show.feed.ui.adapter.MineRingAdapter

class RingRemoveAction(
    private val fragment: ShowSettingListFragment,
    private val adapter: MineRingAdapter,
    private val itemPosition: Int
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) {
            fragment.showLoading()
            // The flag is cleared before removal, because afterwards getItem at this position
            // would reach the next item.
            adapter.getItem(itemPosition).is_store = 0
            adapter.data.removeAt(itemPosition)
            adapter.notifyItemRemoved(itemPosition)
            adapter.notifyItemRangeChanged(itemPosition, adapter.itemCount - itemPosition - 1)
        }
    }
}
