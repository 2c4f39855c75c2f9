/*
 * Draws video category chips whose main icon, background and title color all depend on the item's
 * isSelect flag at bind time.
 */
package com.garrilix.show.video.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.show.R
import unnamed.ImageLoader

class VideoTypeAdapter : BaseQuickAdapter<VideoTypeBean.Result.Data.Data_2.Col, BaseViewHolder>(R.layout.item_video_type) {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: VideoTypeBean.Result.Data.Data_2.Col) {
        val layout = holder.getView<ConstraintLayout>(R.id.clSVideoTypeRoot)
        val tvSVideoTypeTitle = holder.getView<TextView>(R.id.tvSVideoTypeTitle)
        tvSVideoTypeTitle.text = item.name
        // The second icon view always gets simg2, whatever the selection state.
        ImageLoader.loadImage(context, item.simg2, holder.getView(R.id.ivSVideoTypeIcon2))
        // Selected chips load simg2 into the main icon with the select background and white text;
        // others use simg, the normal background and gray text.
        if (item.isSelect) {
            ImageLoader.loadImage(context, item.simg2, holder.getView(R.id.ivSVideoTypeIcon))
            // This getDrawable call with a null theme is what the lint suppression on convert
            // covers.
            layout.background = context.resources.getDrawable(R.drawable.bg_main_video_shape20_select, null)
            tvSVideoTypeTitle.setTextColor(Color.WHITE)
        } else {
            ImageLoader.loadImage(context, item.simg, holder.getView(R.id.ivSVideoTypeIcon))
            layout.background = context.resources.getDrawable(R.drawable.bg_main_video_shape20_normal, null)
            tvSVideoTypeTitle.setTextColor(Color.GRAY)
        }
    }
}
