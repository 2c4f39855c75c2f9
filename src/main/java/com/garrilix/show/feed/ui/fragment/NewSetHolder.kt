/*
 * A factory that returns a new SetHolder on every call, never a shared one.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.show.video.util.SetHolder

object NewSetHolder : () -> SetHolder {
    override fun invoke(): SetHolder = SetHolder()
}
