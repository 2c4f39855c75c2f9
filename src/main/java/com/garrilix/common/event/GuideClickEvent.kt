package com.garrilix.common.event

/** The highlighted target of a first-use guide was tapped (isClicked): the feed opens its preview. */
class GuideClickEvent(val isClicked: Boolean)
