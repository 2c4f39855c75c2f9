/*
 * Carries a result that Gson maps from the JSON keys type, state and errorMsg.
 */
package com.garrilix.show.feed.ui.webvip

import com.google.gson.annotations.SerializedName

class H5PayResult(
    @SerializedName("type")
    var type: String,

    @SerializedName("state")
    var state: Int,

    @SerializedName("errorMsg")
    var errorMsg: String? = null
)
