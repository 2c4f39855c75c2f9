/*
 * Binds collected video entries to item_my_collect rows, each showing only a rounded preview image
 * taken from the entry's video data.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.show.R
import unnamed.ImageLoader

class MyCollectAdapter : BaseQuickAdapter<CollectVideoTypeListBean.Result.St, BaseViewHolder>(R.layout.item_my_collect) {

    init {
        // Registers the delete icon so taps on it reach the adapter's child click listener instead
        // of the item click.
        addChildClickViewIds(R.id.ivCollectDel)
    }

    override fun convert(holder: BaseViewHolder, item: CollectVideoTypeListBean.Result.St) {
        ImageLoader.loadRoundImage(context, item.vedioData.pvurl, holder.getView(R.id.ivCollectPic), 8)
    }

}
