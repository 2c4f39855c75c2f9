/*
 * Binds VIP privilege entries to rows pairing an image from img with a title from text1 and a
 * description from text2, with no selection state or click views registered.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.PayForVipBean
import com.garrilix.show.R
import unnamed.ImageLoader

class VipPrivilegeAdapter : BaseQuickAdapter<PayForVipBean.Result.ZsVipSm, BaseViewHolder>(R.layout.item_vip_privilege) {

    override fun convert(holder: BaseViewHolder, item: PayForVipBean.Result.ZsVipSm) {
        ImageLoader.loadImage(context, item.img, holder.getView(R.id.ivVipPrivilege))
        holder.setText(R.id.tvVipPrivilegeTitle, item.text1)
        holder.setText(R.id.tvVipPrivilegeContent, item.text2)
    }

}
