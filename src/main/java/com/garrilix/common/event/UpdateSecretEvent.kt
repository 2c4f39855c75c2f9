package com.garrilix.common.event

/** Posted on EventBus when the config (and its ad-position secrets) must be requested again. */
class UpdateSecretEvent(var action: String = "")
