/*
 * Binds the fragment_ringtone_list layout to RingtoneListViewModel through the base data-binding
 * fragment, and adds no view setup, data loading or observers of its own.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentRingtoneListBinding
import com.garrilix.show.video.viewmodel.RingtoneListViewModel

class RingtoneListFragment : BaseDbFragment<RingtoneListViewModel, FragmentRingtoneListBinding>() {

    override fun layoutId(): Int = R.layout.fragment_ringtone_list

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
