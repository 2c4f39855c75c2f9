package com.garrilix.show.feed.ui.dialog

/**
 * What a [VipGuideNewDialog] is opened for: [adType] is the set action (a ClickActionType) that its
 * reward ad unlocks, [title] its heading; scene and extra go with the ad request.
 */
data class VipGuideDialogParams @JvmOverloads constructor(
    val adType: Int,
    val scene: String? = null,
    val extra: String? = null,
    val title: String? = null
)
