/*
 * Binds video category cells on the tool_item_video_type layout: the title comes from name, the
 * icon from an exact string match on targetid, and a ring view marks selection. Unlike the sound
 * category adapter, an unmatched targetid falls back to ic_icon_new, so every cell gets an icon.
 * An item with id "-1" is the expand/collapse toggle; its icon is then overwritten with a close or
 * open arrow, and its ring stays hidden.
 */
package com.garrilix.norrelix.adapter

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.norrelix.R
import unnamed.ImageLoader

class ToolVideoTypeAdapter :
    BaseQuickAdapter<VideoTypeBean.Result.Data.Data_2.Col, BaseViewHolder>(R.layout.tool_item_video_type) {


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: VideoTypeBean.Result.Data.Data_2.Col) {
        holder.getView<ConstraintLayout>(R.id.clItemVideoTypeRoot)
        //第一步设置标题
        holder.setText(R.id.tvItemVideoTypeTitle, item.name)
        //设置图标
        when (item.targetid) {
            "314693" -> {
                //风景
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_fengjing,
                    holder.getView(R.id.ivItemVideoType)
                )
            }

            "314701" -> {
                //美女
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_girl,
                    holder.getView(R.id.ivItemVideoType)
                )
            }

            "314749" -> {
                //帅哥
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_boy,
                    holder.getView(R.id.ivItemVideoType)
                )
            }

            "315873" -> {
                //热门
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_hot,
                    holder.getView(R.id.ivItemVideoType)
                )
            }

            "314753" -> {
                //搞笑
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_gaoxiao,
                    holder.getView(R.id.ivItemVideoType)
                )
            }

            "315877" -> {
                //最新
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_new,
                    holder.getView(R.id.ivItemVideoType)
                )
            }

            "314705" -> {
                //炫酷
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_xuanku,
                    holder.getView(R.id.ivItemVideoType)
                )
            }

            "315889" -> {
                //动漫
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_dongman,
                    holder.getView(R.id.ivItemVideoType)
                )
            }

            else -> {
                // The fallback shares the icon of targetid "315877", so an unknown category looks
                // the same as that one until the toggle check below.
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_new,
                    holder.getView(R.id.ivItemVideoType)
                )
            }
        }
        // isSelect drives both the ring and, for the toggle, which arrow shows; every path sets
        // the ring, so recycled holders never keep a stale ring.
        if (item.isSelect) {
            // This load comes after the when block, so it replaces the category or fallback icon
            // for the toggle.
            if (item.id == "-1") {
                //收起
                ImageLoader.loadResImage(
                    context,
                    R.drawable.ic_icon_close_more,
                    holder.getView(R.id.ivItemVideoType)
                )
                // GONE removes the ring from layout, not only from view.
                holder.setGone(R.id.ivItemVideoTypeOval, true)
            } else {
                //选中
                holder.setVisible(R.id.ivItemVideoTypeOval, true)
            }
        } else {
            // Whether or not this is the toggle, an unselected cell ends with the ring hidden.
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
