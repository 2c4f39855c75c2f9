package com.garrilix.common.event

/** The slot of the full-screen ad shown after a countdown (the search screen's "continue"). */
object CountdownTimer {
    const val SPLASH_SLOT = 4002
}
