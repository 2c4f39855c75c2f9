/*
 * Binds each classification column to a search grid cell by loading only its imgOne picture, with
 * rounded corners, into the cell image.
 */
package com.garrilix.show.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.VideoClassification
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemSearchTopBinding
import unnamed.DpUtils
import unnamed.ImageLoader

class SearchClassificationAdapter :
    BaseQuickAdapter<VideoClassification.Data.Col, BaseDataBindingHolder<ItemSearchTopBinding>>(
        R.layout.item_search_top
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchTopBinding>,
        item: VideoClassification.Data.Col
    ) {
        holder.dataBinding?.let {
            // The 10 dp radius is converted to pixels for the device screen.
            ImageLoader.loadRound(context, item.imgOne, it.ivImage, DpUtils.dp2px(10f))
        }
    }
}
