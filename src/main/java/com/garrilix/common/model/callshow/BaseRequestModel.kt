/*
 * Gson model with only the code and msg fields, both defaulted.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

data class BaseRequestModel (
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg") var msg: String = ""
)
