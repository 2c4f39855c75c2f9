package com.garrilix.common.event

/** Slots of the full-screen ad that AdSplashPresenter shows. */
object AdSlots {
    const val REWARD = 4001
}
