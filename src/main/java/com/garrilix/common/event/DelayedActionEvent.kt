package com.garrilix.common.event

/** A reward flow's end, carrying the action that waits for it; screens listening for [EventMessage] get it too. */
class DelayedActionEvent(type: Int, val action: Int) : EventMessage(type, action)
