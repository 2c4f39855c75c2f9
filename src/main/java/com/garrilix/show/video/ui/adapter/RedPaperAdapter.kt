/*
 * Renders selectable money amounts, swapping the cell background by the item's isSelect flag and
 * showing at most one of two subtitle lines.
 */
package com.garrilix.show.video.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.show.R

class RedPaperAdapter : BaseQuickAdapter<CallShowGoldCoinModel.Result.L, BaseViewHolder>(R.layout.item_money_num) {

    override fun convert(holder: BaseViewHolder, item: CallShowGoldCoinModel.Result.L) {
        holder.setText(R.id.tvMoney,item.money.toString())
        // The background is set in both branches because a recycled holder keeps the drawable of
        // the item it last showed.
        if (item.isSelect) {
            holder.setBackgroundResource(R.id.clRoot, R.drawable.shape_money_num_select)
        } else {
            holder.setBackgroundResource(R.id.clRoot, R.drawable.shape_money_num_normal)
        }
        // A null or empty title hides the content line, and the text is still assigned below, so a
        // recycled view never shows stale text.
        if (TextUtils.isEmpty(item.vTitle)) {
            holder.getView<TextView>(R.id.tvContent).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tvContent).visibility = View.VISIBLE
        }
        holder.getView<TextView>(R.id.tvContent).text = item.vTitle

        // A VIP title replaces the regular content line
        if (TextUtils.isEmpty(item.vipTitle)) {
            holder.getView<TextView>(R.id.tvVipContent).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tvVipContent).visibility = View.VISIBLE
            // Hiding tvContent here overrides the visibility chosen above, so these two checks
            // must stay in this order.
            holder.getView<TextView>(R.id.tvContent).visibility = View.GONE
        }
        holder.getView<TextView>(R.id.tvVipContent).text = item.vipTitle
    }

}
