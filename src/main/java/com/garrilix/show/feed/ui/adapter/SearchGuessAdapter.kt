/*
 * Shows each guessed search term as plain text in its list row.
 */
package com.garrilix.show.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.show.R
import com.garrilix.show.databinding.ItemSearchGuessBinding

class SearchGuessAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemSearchGuessBinding>>(R.layout.item_search_guess) {
    override fun convert(holder: BaseDataBindingHolder<ItemSearchGuessBinding>, item: String) {
        // With no binding on the holder, the row is left untouched.
        holder.dataBinding?.let {
            it.tvGuess.text = item
        }
    }
}
