/*
 * Gson-parsed response whose result holds payment-request parameters such as appid, prepay_id and
 * sign, inside a code and msg envelope.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

data class WeChatPayModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    data class Result(
        @SerializedName("appid")
        var appid: String = "",
        @SerializedName("noncestr")
        var noncestr: Int = 0,
        @SerializedName("package")
        var packageX: String = "",
        @SerializedName("partnerid")
        var partnerid: String = "",
        @SerializedName("prepay_id")
        var prepayId: String = "",
        @SerializedName("sign")
        var sign: String = "",
        @SerializedName("timestamp")
        var timestamp: Int = 0
    )
}
