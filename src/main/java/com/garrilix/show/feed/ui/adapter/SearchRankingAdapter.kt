/*
 * Fills the search ranking list. The first three rows show a medal icon on a warm tint, later rows
 * show their 1-based number on a grey tint, and every row shows the item name.
 */
package com.garrilix.show.feed.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemSearchRankingBinding
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ImageLoader

class SearchRankingAdapter :
    BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseDataBindingHolder<ItemSearchRankingBinding>>(
        R.layout.item_search_ranking
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchRankingBinding>,
        item: VideoTypeListBean.Result.Data.Data_2
    ) {
        holder.dataBinding?.let { ub ->
            ub.ivIcon.visible()
            // Each bind first restores the medal-row look, because a recycled view may still carry
            // the numbered look from another position.
            ub.tvPosition.invisible()
            ub.shapeView.shapeDrawableBuilder.setSolidColor(Color.parseColor("#59FFB38B"))
            when (holder.layoutPosition) {
                0 -> ImageLoader.loadImage(context, R.mipmap.icon_grade1, ub.ivIcon)
                1 -> ImageLoader.loadImage(context, R.mipmap.icon_grade2, ub.ivIcon)
                2 -> ImageLoader.loadImage(context, R.mipmap.icon_grade3, ub.ivIcon)
                else -> {
                    ub.ivIcon.invisible()
                    ub.tvPosition.visible()
                    // layoutPosition is 0-based, so the row at position 3 shows 4.
                    ub.tvPosition.text = (holder.layoutPosition + 1).toString()
                    ub.shapeView.shapeDrawableBuilder.setSolidColor(Color.parseColor("#59DDDDDD"))
                }
            }
            // The colour is only set on the builder and is applied here, so this call must come
            // after the when block.
            ub.shapeView.shapeDrawableBuilder.intoBackground()
            ub.tvName.text = item.nm
        }
    }
}
