/*
 * Factory lambda that builds a fresh SoundHotAdapter on every call.
 */
package com.garrilix.show.video.ui.fragment

import com.garrilix.show.video.ui.adapter.SoundHotAdapter

internal object SearchSoundFragmentSoundHotAdapterClosure2 :(() -> SoundHotAdapter){
        override fun invoke()= SoundHotAdapter()
}
