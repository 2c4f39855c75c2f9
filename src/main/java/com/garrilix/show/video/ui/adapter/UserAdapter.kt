/*
 * Fills each item_user row with the text of one About entry, binding nothing else and registering
 * no child clicks.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.show.R

class UserAdapter : BaseQuickAdapter<CallShowToolUserBean.Result.About, BaseViewHolder>(R.layout.item_user) {

    override fun convert(holder: BaseViewHolder, item: CallShowToolUserBean.Result.About) {
        holder.setText(R.id.tvSUserTitle, item.text)
    }

}
