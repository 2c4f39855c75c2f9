/*
 * Lists the user's saved call videos. Each row is bound through data binding with the row's item,
 * the adapter's itemId and its layout position. A row flagged with show_ad and not yet shown gets
 * an ad in its container. When that ad is closed, the row is dropped from the list.
 */
package com.garrilix.show.feed.ui.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.ad.msdk.helper.AdDisplayHelper
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemMineCallBinding
import com.garrilix.show.feed.bean.MineCallListBean
import unnamed.AdParam

class MineCallAdapter(private val itemId: Int? = -1) :
    BaseQuickAdapter<MineCallListBean.CallItemBean, BaseDataBindingHolder<ItemMineCallBinding>>(
        R.layout.item_mine_call
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMineCallBinding>,
        item: MineCallListBean.CallItemBean
    ) {
        val binding = holder.dataBinding ?: return
        binding.item = item
        binding.itemId = itemId
        binding.position = holder.layoutPosition
        // Only a row whose shownAd is exactly false qualifies, so null does not count. The flag is
        // set before the ad request, so rebinding the same row never requests a second ad.
        if (item.show_ad == true && item.shownAd == false) {
            binding.item?.shownAd = true
            // The adapter context is cast to Activity, so this adapter must be attached inside an
            // Activity.
            AdDisplayHelper.show(context as Activity,
                binding.adContainer,
                AdParam(4, "我的收藏来电视频"),
                onClose = {
                    val index = data.indexOfFirst { it === item }
                    if (index == -1) {
                        return@show
                    }
                    item.show_ad = false
                    remove(index)
                })
        }
        binding.executePendingBindings()
    }
}
