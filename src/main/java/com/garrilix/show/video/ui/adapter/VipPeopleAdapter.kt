/*
 * Shows one circular avatar per entry, loaded from the entry's imUrl into ivVipPeople; the row has
 * no text and registers no child click views.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.PayForVipBean
import com.garrilix.show.R
import unnamed.ImageLoader

class VipPeopleAdapter : BaseQuickAdapter<PayForVipBean.Result.Kt, BaseViewHolder>(R.layout.item_vip_people) {

    override fun convert(holder: BaseViewHolder, item: PayForVipBean.Result.Kt) {
        ImageLoader.loadCircleImage(context, item.imUrl, holder.getView(R.id.ivVipPeople))
    }

}
