/*
 * Binds settings-style rows with text and icon. Only the row whose text is "清除缓存" fills the hint,
 * using CacheUtil's cache size plus "m", and that size is recomputed on every bind.
 */
package com.garrilix.norrelix.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.utils.CacheUtil
import com.garrilix.norrelix.R
import unnamed.ImageLoader

class ToolUserAdapter :
    BaseQuickAdapter<CallShowToolUserBean.Result.About, BaseViewHolder>(R.layout.item_tool_user) {


    override fun convert(holder: BaseViewHolder, item: CallShowToolUserBean.Result.About) {
        holder.setText(R.id.tvToolUserTitle, item.text)
        ImageLoader.loadImage(
            context,
            item.icon,
            holder.getView(R.id.ivUserPic),
        )
        if ("清除缓存" == item.text) {
            val cacheSize: String =
                CacheUtil.getCacheSize(context).toString()
            holder.setText(R.id.tv_hint, cacheSize + "m")
        } else {
            // Blanking the hint keeps a recycled holder from showing the cache size on another
            // row.
            holder.setText(R.id.tv_hint,  "")
        }
    }
}
