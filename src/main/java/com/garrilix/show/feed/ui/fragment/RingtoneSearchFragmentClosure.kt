/*
 * Watches the search box text after each edit. Blank or null text turns load-more off on the
 * search refresh layout; any other text turns it on and asks the view model for the first page of
 * results for that text. The before and on hooks do nothing.
 */
package com.garrilix.show.feed.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import com.garrilix.show.databinding.FragmentRingtoneSearchBinding
import com.garrilix.show.feed.viewmodel.RingtoneSearchViewModel

class RingtoneSearchFragmentClosure(
    private val binding: FragmentRingtoneSearchBinding,
    private val viewModel: RingtoneSearchViewModel
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrBlank()) {
            binding.searchRefreshLayout.setEnableLoadMore(false)
        } else {
            binding.searchRefreshLayout.setEnableLoadMore(true)
            viewModel.requestSearchRingtone(
                true,
                s.toString()
            )
        }
    }
}
