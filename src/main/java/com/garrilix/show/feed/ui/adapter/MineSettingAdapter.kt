/*
 * Binds each settings entry into its row layout. All display logic lives in the layout's binding
 * expressions.
 */
package com.garrilix.show.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemMineSettingBinding
import com.garrilix.show.feed.bean.MineBean

class MineSettingAdapter :
    BaseQuickAdapter<MineBean.SettingItem, BaseDataBindingHolder<ItemMineSettingBinding>>(R.layout.item_mine_setting) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMineSettingBinding>,
        item: MineBean.SettingItem
    ) {
        // Returns without binding when the holder has no binding object, then applies the item at
        // once.
        val binding = holder.dataBinding ?: return
        binding.item = item
        binding.executePendingBindings()
    }
}
