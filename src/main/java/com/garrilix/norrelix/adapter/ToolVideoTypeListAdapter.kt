/*
 * Binds video list rows: name as title, store_num with "w" appended, and the pvurl cover with
 * corner radius 24.
 */
package com.garrilix.norrelix.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.norrelix.R
import unnamed.ImageLoader

class ToolVideoTypeListAdapter :
    BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_video_type_list) {

    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
        //第一步设置标题
        holder.setText(R.id.tvVideoTypeListTitle, item.nm)
        // store_num is appended as text without scaling, e.g. "12" shows as "12w".
        holder.setText(R.id.tvVideoTypeListLike, item.store_num + "w")
        ImageLoader.loadRadiusImage(
            context,
            item.pvurl,
            holder.getView(R.id.ivVideoTypeListPic),
            24
        )
    }
}
