package com.garrilix.common.event

/** A first-use guide was shown (true) or closed (false); the player screen swallows back meanwhile. */
class GuideVisibilityEvent(val isEnabled: Boolean)
