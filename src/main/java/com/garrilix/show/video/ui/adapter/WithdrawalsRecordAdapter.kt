/*
 * Lists withdrawal records, each row showing the amount, the status text and the creation time
 * exactly as the model supplies them.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.show.R

class WithdrawalsRecordAdapter : BaseQuickAdapter<WithdrawalsRecordModel.Result.Flow, BaseViewHolder>(R.layout.item_withdrawals_record) {

    override fun convert(holder: BaseViewHolder, item: WithdrawalsRecordModel.Result.Flow) {
        // The amount gets a plus sign in front and 元 after it, so 5 displays as +5元.
        holder.setText(R.id.tvWithdrawalsMoney, "+${item.money}元")
        holder.setText(R.id.tvWithdrawalsTitle, item.status)
        holder.setText(R.id.tvWithdrawalsContent, item.createTime)
    }

}
