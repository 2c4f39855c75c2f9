/*
 * Binds each selected-list entry to the item_home_selected layout through data binding. The base
 * adapter inflates that layout and calls convert for each position it shows.
 */
package com.garrilix.show.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemHomeSelectedBinding
import com.garrilix.show.feed.bean.HomeSelectedBean

/**
 * 首页精选列表 item 适配器，数据为 [HomeSelectedBean.HomeSelectedItem]。
 */
class HomeSelectedAdapter :
    BaseQuickAdapter<HomeSelectedBean.HomeSelectedItem, BaseDataBindingHolder<ItemHomeSelectedBinding>>(R.layout.item_home_selected) {

    override fun convert(holder: BaseDataBindingHolder<ItemHomeSelectedBinding>, item: HomeSelectedBean.HomeSelectedItem) {
        // The safe call leaves the row as inflated when the holder has no binding. Otherwise,
        // setting item lets the layout's expressions fill the row.
        holder.dataBinding?.item = item
    }
}
