/*
 * Gson response model. It carries code, msg and a nested result holding payInfo, with defaults for
 * absent fields.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

data class ALiPayModel (
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    data class Result(
        @SerializedName("payInfo")
        var payInfo: String = ""
    )
}
