/*
 * Shows the user's saved ringtones through data binding. Each row receives its item and the
 * adapter-wide itemId, which defaults to -1.
 */
package com.garrilix.show.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemMineRingBinding
import com.garrilix.show.feed.bean.MineRingListBean

class MineRingAdapter(private val itemId: Int? = -1) :
    BaseQuickAdapter<MineRingListBean.Data.DataTwo, BaseDataBindingHolder<ItemMineRingBinding>>(R.layout.item_mine_ring) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMineRingBinding>,
        item: MineRingListBean.Data.DataTwo
    ) {
        val binding = holder.dataBinding ?: return
        binding.item = item
        // The same itemId goes to every row; only the item changes per position.
        binding.itemId = itemId
        binding.executePendingBindings()
    }
}
