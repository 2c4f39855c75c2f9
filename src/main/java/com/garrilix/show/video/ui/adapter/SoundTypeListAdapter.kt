/*
 * Binds sound entries to rows showing title, singer, duration in seconds and listen count, with a
 * play icon replacing the rank number on entries flagged isPlay.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.show.R

class SoundTypeListAdapter : BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.item_sound_type_list) {

    init {
        // Both set-sound and set-ringtone buttons report through the child click listener, where
        // the caller tells them apart by view id.
        addChildClickViewIds(R.id.llSSoundTypeListSetSound, R.id.llSSoundTypeListSetRingtone)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvSSoundTypeListTitle, item.title)
        holder.setText(R.id.tvSSoundTypeListNum, "${holder.layoutPosition + 1}.")
        holder.setText(R.id.tvSSoundTypeListAuthor, item.singer)
        holder.setText(R.id.tvSSoundTypeListTime, "${item.duration}秒")
        // Listen count shown in units of ten thousand
        val num = item.listencount.toInt() / 10000
        holder.setText(R.id.tvSSoundTypeListPeople, "${num}万")
        // Both views are set in each branch so a recycled row never shows the number and the play
        // icon together.
        if (item.isPlay) {
            holder.setVisible(R.id.tvSSoundTypeListNum, false)
            holder.setVisible(R.id.ivSSoundTypeListPlay, true)
        } else {
            holder.setVisible(R.id.tvSSoundTypeListNum, true)
            holder.setVisible(R.id.ivSSoundTypeListPlay, false)
        }
    }

}
