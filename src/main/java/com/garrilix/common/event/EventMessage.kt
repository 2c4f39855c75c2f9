package com.garrilix.common.event

/** Posted when an ad flow of a screen ends: [type] names the flow (5000, 16000...), [code] what it was for. */
open class EventMessage(val type: Int, val code: Int)
