package com.garrilix.common.event

/** A reward ad of flow [type] ended; [eventCode] says what it was for, [data] the shown ad's eCPM. */
class RewardEvent(val type: Int, val eventCode: Int, val data: String)
