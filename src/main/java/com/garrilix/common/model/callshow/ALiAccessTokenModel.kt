/*
 * Holds three string fields that Gson maps from snake_case JSON keys.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

data class ALiAccessTokenModel(
    @SerializedName("user_id") var userId: String = "",
    @SerializedName("alipay_open_id") var aLiPayOpenId: String = "",
    @SerializedName("auth_code") var authCode: String = ""
)
