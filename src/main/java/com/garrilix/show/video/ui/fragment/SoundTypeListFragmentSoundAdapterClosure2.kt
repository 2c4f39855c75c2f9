/*
 * Supplies a fresh SoundTypeListAdapter on every invocation, acting as a no-argument factory.
 */
package com.garrilix.show.video.ui.fragment

import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter

object SoundTypeListFragmentSoundAdapterClosure2 : () -> SoundTypeListAdapter {
    override fun invoke(): SoundTypeListAdapter {
        return SoundTypeListAdapter()
    }
}
