/*
 * Binds collected videos into rows that show a duration label and a rounded thumbnail, and sends
 * taps on the delete icon to the item-child click listener.
 */
package com.garrilix.norrelix.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.norrelix.R
import unnamed.ImageLoader

class ToolMyCollectAdapter : BaseQuickAdapter<CollectVideoTypeListBean.Result.St, BaseViewHolder>(R.layout.tool_item_my_collect) {

    init {
        addChildClickViewIds(R.id.ivToolMyCollectDel)
    }

    override fun convert(holder: BaseViewHolder, item: CollectVideoTypeListBean.Result.St) {
        // duration is a string; toInt throws on non-numeric text, and the catch leaves the label
        // unset while the thumbnail below still loads.
        try {
            if (item.vedioData.duration.toInt() < 60) {
                // Under 60 the raw value gets a "00:" prefix, e.g. "45" becomes "00:45".
                holder.setText(R.id.tvToolMyCollectTime,"00:${item.vedioData.duration}")
            } else if (item.vedioData.duration.toInt() in 60..119){
                holder.setText(R.id.tvToolMyCollectTime,"01:${item.vedioData.duration}")
            } else {
                // 120 and above print as seconds, e.g. "150s".
                holder.setText(R.id.tvToolMyCollectTime, "${item.vedioData.duration}s")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        ImageLoader.loadRadiusImage(
            context,
            item.vedioData.pvurl,
            holder.getView(R.id.ivToolMyCollectPic),
            8
        )
    }
}
