/*
 * Gson-mapped error record. Every field has a default, so keys missing from the JSON stay 0 or an
 * empty string.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class FailedTypeBean(
    @SerializedName("errCode")
    var errCode: Int = 0,
    @SerializedName("errMsg")
    var errMsg: String = "",
    @SerializedName("callType")
    var callType: String = ""
)
