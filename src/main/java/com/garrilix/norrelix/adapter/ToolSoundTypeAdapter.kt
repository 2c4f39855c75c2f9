/*
 * Binds sound category cells: the title comes from name, the icon from an exact string match on
 * targetid, and a ring view marks selection. An item with id "-1" is the expand/collapse toggle.
 * After the category icon step, its icon is overwritten with the close arrow when isSelect is true
 * and the open arrow otherwise, and its ring is always hidden. Other items show the ring only
 * while isSelect is true. The cell layout is tool_item_video_type, which ToolVideoTypeAdapter also
 * uses.
 */
package com.garrilix.norrelix.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.norrelix.R
import unnamed.ImageLoader

class ToolSoundTypeAdapter :
    BaseQuickAdapter<SoundTypeBean.Result.Data.Data_2.Col, BaseViewHolder>(R.layout.tool_item_video_type) {


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: SoundTypeBean.Result.Data.Data_2.Col) {
        //第一步设置标题
        holder.setText(R.id.tvItemVideoTypeTitle, item.name)
        //设置图标
        when (item.targetid) {
            "245865" -> {
                // Each branch loads one bundled drawable into ivItemVideoType; targetid must equal
                // the string exactly, so a value with spaces or another format matches nothing.
                ImageLoader.loadResImage(
                    context,
                    R.drawable.pic_sound_chunyinyue,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            "110253" -> {
                ImageLoader.loadResImage(
                    context,
                    R.drawable.pic_sound_girl,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            "308157" -> {
                ImageLoader.loadResImage(
                    context,
                    R.drawable.pic_sound_dianyin,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            "113903" -> {
                ImageLoader.loadResImage(
                    context,
                    R.drawable.pic_sound_hot,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            "242249" -> {
                ImageLoader.loadResImage(
                    context,
                    R.drawable.pic_sound_gaoxiao,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            "242215" -> {
                ImageLoader.loadResImage(
                    context,
                    R.drawable.pic_sound_jingdiaqbbbshima,
                   holder.getView(R.id.ivItemVideoType)
                )
            }
            "324709" -> {
                ImageLoader.loadResImage(
                    context,
                    R.drawable.pic_sound_xkdxl,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            "242243" -> {
                ImageLoader.loadResImage(
                    context,
                    R.drawable.pic_sound_new,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            "315489" -> {
                ImageLoader.loadResImage(
                    context,
                    R.drawable.pic_sound_douyin,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            "46133" -> {
                ImageLoader.loadResImage(
                    context,
                    R.drawable.icon_sound_gufeng,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            "242245" -> {
                // A targetid outside these eleven strings reaches the empty else and loads no
                // category icon here.
                ImageLoader.loadResImage(
                    context,
                    R.drawable.icon_sound_popular,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
            else -> {

            }
        }
        // Each path below sets the ring's visibility, so a recycled holder cannot keep the ring
        // from a previously selected cell.
        if (item.isSelect) {
            // Running after the when block lets this load replace whatever category icon was
            // matched above.
            if (item.id == "-1") {
                //收起
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_close_more,
                    holder.getView(R.id.ivItemVideoType)
                )
                // setGone(id, true) sets the view to GONE, so the toggle cell reserves no space
                // for a ring.
                holder.setGone(R.id.ivItemVideoTypeOval, true)
            } else {
                //选中
                holder.setVisible(R.id.ivItemVideoTypeOval, true)
            }
        } else {
            // Unselected cells never show the ring; only the toggle's icon differs from a plain
            // category.
            if (item.id == "-1") {
                //展开
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_open_more,
                    holder.getView(R.id.ivItemVideoType)
                )
                holder.setGone(R.id.ivItemVideoTypeOval, true)
            } else {
                //未选中
                holder.setGone(R.id.ivItemVideoTypeOval, true)
            }
        }
    }
}
