/*
 * Suspending callback that waits 3.5 seconds, then downloads and sets the fragment's sound,
 * reading audioUrl and soundTitle only after the wait and returning silently if either is null.
 */
package com.garrilix.show.video.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SearchSoundFragmentInitAdapterClosure3x2x1x1(
    private val fragment: SearchSoundFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // wait before handling the selected sound
        delay(3500)
        fragment.downloadAndSetSound(fragment.audioUrl ?: return, fragment.soundTitle ?: return)
    }
}
