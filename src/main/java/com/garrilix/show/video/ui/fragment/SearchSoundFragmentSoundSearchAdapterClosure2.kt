/*
 * Factory lambda that returns a new SoundTypeListAdapter on each invocation, with no arguments or
 * shared state.
 */
package com.garrilix.show.video.ui.fragment

import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter

internal object SearchSoundFragmentSoundSearchAdapterClosure2 :
    (() -> SoundTypeListAdapter) {

    override fun invoke(): SoundTypeListAdapter {
        return SoundTypeListAdapter()
    }
}
