/*
 * Gson-parsed response wrapping a single string result in a code and msg envelope.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

data class VerificationCodeModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    /**
     * The JSON key obj is read into yzm.
     */
    data class Result(
            @SerializedName("obj")
            var yzm: String = "",
    )
}
