/*
 * Shows each video classification entry as a single image, loaded from its imgTwo field with
 * corners rounded by 10 dp.
 */
package com.garrilix.show.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.VideoClassification
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemHomeClassificationBinding
import unnamed.ImageLoader
import unnamed.SizeUtils

class HomeClassificationAdapter :
    BaseQuickAdapter<VideoClassification.Data.Col, BaseDataBindingHolder<ItemHomeClassificationBinding>>(R.layout.item_home_classification) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemHomeClassificationBinding>,
        item: VideoClassification.Data.Col
    ) {
        val binding = holder.dataBinding
        // Returns without binding when the holder carries no data-binding object, so the image
        // view is left as it was.
        if (null == binding) return
        ImageLoader.loadRounded(context, item.imgTwo, binding.ivImage, SizeUtils.dp(10f))
    }

}
