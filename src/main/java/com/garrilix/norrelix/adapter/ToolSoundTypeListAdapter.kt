/*
 * Binds sound list rows with title, singer, duration in seconds, listen count in units of ten
 * thousand and a rounded cover, plus a status icon driven by isPlay and isPause. Taps on the
 * set-sound button go to the item-child click listener.
 */
package com.garrilix.norrelix.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.norrelix.R
import unnamed.ImageLoader

class ToolSoundTypeListAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_sound_type_list) {

    init {
        addChildClickViewIds(R.id.tvSetSound)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SoundTypeListBean.Result.Data.Data_2,
    ) {
        //第一步设置标题
        holder.setText(R.id.tvToolSoundTypeListTitle, item.title)
        holder.setText(R.id.tvAuthor, item.singer)
        holder.setText(R.id.tvTime, item.duration + "秒")
        // listencount is a string; toInt throws on non-numeric text and convert does not catch it.
        var people = item.listencount.toInt()
        // Integer division truncates, e.g. 25000 shows "2万" and anything under 10000 shows "0万".
        holder.setText(R.id.tvPeople, (people / 10000).toString() + "万")
        ImageLoader.loadCornerImage(
            context,
            item.imgurl,
            holder.getView(R.id.ivToolSoundTypeListPlay),
            16
        )
        // isPlay is checked first, so it wins when both flags are set; a playing row shows the
        // stop icon.
        if (item.isPlay) {
            holder.setVisible(R.id.ivPlayStatus, true)
            ImageLoader.loadResImage(
                context, R.drawable.ic_tool_icon_stop, holder.getView(R.id.ivPlayStatus)
            )
        } else if (item.isPause) {
            holder.setVisible(R.id.ivPlayStatus, true)
            ImageLoader.loadResImage(
                context, R.drawable.ic_tool_icon_play, holder.getView(R.id.ivPlayStatus)
            )
        } else {
            holder.setGone(R.id.ivPlayStatus, true)
        }
    }
}
