/*
 * No-argument factory that returns a newly built RingtoneListAdapter on every call.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.show.feed.ui.adapter.RingtoneListAdapter

internal object RingtoneSearchFragmentMSearchAdapterClosure2 : () -> RingtoneListAdapter {

    override fun invoke(): RingtoneListAdapter = RingtoneListAdapter()
}
