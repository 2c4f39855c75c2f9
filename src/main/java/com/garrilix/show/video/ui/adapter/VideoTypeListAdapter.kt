/*
 * Binds video list entries to cards showing the name, a store count and a preview image, passing
 * 24 as the corner value to loadRoundImage.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import unnamed.ImageLoader

class VideoTypeListAdapter : BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.item_video_type_list) {

    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvSVideoTypeListTitle, item.nm)
        // store_num is shown as given with a "w" suffix and no scaling, so 12 displays as 12w.
        holder.setText(R.id.tvSVideoTypeListLike, "${item.store_num}w")
        ImageLoader.loadRoundImage(context, item.pvurl, holder.getView(R.id.ivSVideoTypeListPic), 24)
    }

}
