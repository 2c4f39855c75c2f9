package com.garrilix.common.event

/** Posted on the EventBus when the user's VIP state changes. */
data class VipEvent(val isVip: Boolean)
