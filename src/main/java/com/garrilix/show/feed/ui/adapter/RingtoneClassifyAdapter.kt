/*
 * Shows ringtone categories as a name and an image loaded from the simg field. It looks the views
 * up by id instead of using data binding.
 */
package com.garrilix.show.feed.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.show.R
import com.garrilix.show.feed.bean.RingtoneClassify
import unnamed.ImageLoader

class RingtoneClassifyAdapter :
    BaseQuickAdapter<RingtoneClassify, BaseViewHolder>(R.layout.item_ringtone_classify) {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: RingtoneClassify) {
        val name = holder.getView<TextView>(R.id.tvItemVideoTypeTitle)
        val image = holder.getView<ImageView>(R.id.ivItemVideoType)
        name.text = item.name
        // The loader receives the adapter context along with the image URL, so the request is tied
        // to that context.
        ImageLoader.load(context, item.simg, image)
    }

}
