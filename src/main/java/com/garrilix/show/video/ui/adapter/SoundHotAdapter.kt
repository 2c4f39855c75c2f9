/*
 * Lists hot sound titles as plain strings, each prefixed with its one-based rank.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.show.R

class SoundHotAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sound_hot) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Position 0 shows "1."; the rank follows layoutPosition, so any header rows shift the
        // numbering.
        holder.setText(R.id.tvSoundHotNum, "${holder.layoutPosition + 1}.")
        holder.setText(R.id.tvSoundHotTitle, item)
    }
}
