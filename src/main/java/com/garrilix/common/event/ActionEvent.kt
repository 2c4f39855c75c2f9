package com.garrilix.common.event

/** The feed screens' reward flow end: [actionType] is the ClickActionType that waits for it. */
class ActionEvent(val type: Int, val actionType: Int)
