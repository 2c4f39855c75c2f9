package com.garrilix.common.event

/** A guide step asks for the next one: action 2 opens step 2 of the video feed's guide. */
class GuideActionEvent(val action: Int)
