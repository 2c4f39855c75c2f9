/*
 * Gson response model. It carries code, msg and a nested result holding auth_str. Every field
 * defaults when absent.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

data class ALiAuthModel (
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String = "",
    @SerializedName("result") var result: Result = Result()
) {
    data class Result(
        @SerializedName("auth_str")
        var authStr: String = ""
    )
}
