/*
 * Numbers a list of plain strings by layout position starting at 1, so the first row shows "1.",
 * and colors the numbers of the first three rows with the highlight color.
 */
package com.garrilix.norrelix.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.norrelix.R

/**
 * data : String
 */
class ToolSoundHotAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.tool_item_sound_hot) {


    override fun convert(holder: BaseViewHolder, item: String) {
        //第一步设置标题
        holder.setText(R.id.tvToolSoundHotNum, "${(holder.layoutPosition + 1)}.")
        holder.setText(R.id.tvSoundHotTitle, item)
        //前三名使用高亮颜色
        if (holder.layoutPosition == 0 ||
            holder.layoutPosition == 1 ||
            holder.layoutPosition == 2
        ) {
            holder.setTextColor(R.id.tvToolSoundHotNum, Color.parseColor("#F14166"))
        } else {
            // Resetting the color here keeps a recycled holder from carrying a top-three highlight
            // into a lower row.
            holder.setTextColor(R.id.tvToolSoundHotNum, Color.parseColor("#2B2B2B"))
        }
    }

}
