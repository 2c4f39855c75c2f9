/*
 * Shows the user's saved wallpapers through data binding. It passes each item together with the
 * adapter-wide itemId, which defaults to -1 and is given to every row.
 */
package com.garrilix.show.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemMineWallpaperBinding

class MineWallpaperAdapter(private val itemId: Int? = -1) :
    BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseDataBindingHolder<ItemMineWallpaperBinding>>(
        R.layout.item_mine_wallpaper
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMineWallpaperBinding>,
        item: VideoTypeListBean.Result.Data.Data_2
    ) {
        // Returns early when there is no binding. executePendingBindings applies the values right
        // away, before the row is drawn.
        val binding = holder.dataBinding ?: return
        binding.item = item
        binding.itemId = itemId
        binding.executePendingBindings()
    }
}
