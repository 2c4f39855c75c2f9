/*
 * Gson-parsed response whose result carries two string flags under is_view and zp_is_view_shou_ye,
 * wrapped in the same code and msg envelope.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

data class MainShowMoneyTabModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    data class Result(
        @SerializedName("is_view")
        var isView: String = "",
        @SerializedName("zp_is_view_shou_ye")
        var zpIsViewShouYe: String = ""
    )
}
