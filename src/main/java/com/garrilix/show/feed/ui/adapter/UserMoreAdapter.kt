/*
 * Binds each more-option item to its row through data binding, and turns item animation off once
 * the last row is attached.
 */
package com.garrilix.show.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemUserMoreBinding
import com.garrilix.show.feed.bean.UserMoreBean

class UserMoreAdapter :
    BaseQuickAdapter<UserMoreBean.MoreItem, BaseDataBindingHolder<ItemUserMoreBinding>>(
        R.layout.item_user_more
    ) {

    override fun onViewAttachedToWindow(holder: BaseDataBindingHolder<ItemUserMoreBinding>) {
        super.onViewAttachedToWindow(holder)
        // Once the last position reaches the window, animationEnable is cleared, so rows attached
        // again later skip the animation.
        if (holder.layoutPosition == itemCount - 1) {
            animationEnable = false
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ItemUserMoreBinding>, item: UserMoreBean.MoreItem) {
        holder.dataBinding?.item = item
        // Runs the binding at once so the row shows its item right away.
        holder.dataBinding?.executePendingBindings()
    }
}
