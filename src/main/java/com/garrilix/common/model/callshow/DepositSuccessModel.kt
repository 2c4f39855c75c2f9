/*
 * Gson-parsed response: a code and msg envelope around a result holding money, tip values and an
 * account string.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so JSON keys that are absent keep these values.
 */
data class DepositSuccessModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    data class Result(
        @SerializedName("contact_tips")
        var contactTips: Int = 0,
        @SerializedName("money")
        var money: Double = 0.0,
        @SerializedName("wechat_account")
        var wechatAccount: String = "",
        @SerializedName("withdraw_tips")
        var withdrawTips: String = ""
    )
}
