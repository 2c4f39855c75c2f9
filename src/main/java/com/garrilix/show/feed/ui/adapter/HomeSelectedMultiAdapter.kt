/*
 * Renders a mixed list of MultiItem rows in one of two layouts. The delegate set up in init turns
 * each item's itemType into a view type. Type 0 becomes 12, a data-bound selected card, and every
 * other value becomes 11, a feed slot that hosts an ad view. The delegate must be set and the
 * layouts registered before the adapter creates any view holders.
 */
package com.garrilix.show.feed.ui.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemHomeSelectedBinding
import com.garrilix.show.feed.bean.HomeSelectedBean
import unnamed.MultiItem
import unnamed.MultiTypeDelegate
import unnamed.SizeUtils

class HomeSelectedMultiAdapter : BaseDelegateMultiAdapter<MultiItem, BaseViewHolder>() {
    init {
        setMultiTypeDelegate(object : MultiTypeDelegate<MultiItem>() {
            // An item with itemType 0 maps to 12. Any other itemType, such as 1 or -1, maps to 11.
            override fun getItemType(data: List<MultiItem>, position: Int): Int {
                val item = data[position]
                return if (item.itemType == 0) {
                    12
                } else {
                    11
                }
            }
        })
        // Each view type is tied to its layout here. Without this step the adapter would have no
        // layout to inflate for 12 or 11.
        getMultiTypeDelegate()?.let {
            it.addItemType(12, R.layout.item_home_selected)
            it.addItemType(11, R.layout.item_home_selected_feed)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiItem) {
        when (holder.itemViewType) {
            12 -> {
                // Binds to the view the holder already has, reusing the binding if one is
                // attached.
                val binding = DataBindingUtil.bind<ItemHomeSelectedBinding>(holder.itemView)
                // The item's data is cast unchecked to HomeSelectedBean.HomeSelectedItem, so a
                // type-0 item must carry that class.
                val data = item.data as HomeSelectedBean.HomeSelectedItem
                binding?.let {
                    it.item = data
                    val params = it.clRoot.layoutParams as ConstraintLayout.LayoutParams
                    // The card height comes from face_height in dp. When it is null, 236 dp is
                    // used.
                    params.height = SizeUtils.dpToPx(data.face_height ?: 236)
                    it.clRoot.layoutParams = params
                    it.executePendingBindings()
                }
            }

            11 -> {
                val adView = item.adView
                val fl_ad = holder.getView<FrameLayout>(R.id.fl_ad)
                // A recycled holder may still contain the previous row's ad, so it is emptied
                // first.
                fl_ad.removeAllViews()
                adView?.let {
                    (it.parent as ViewGroup?)?.removeView(it)
                    fl_ad.addView(it)
                }
            }
        }
    }
}
