/*
 * Holds a verification response parsed by Gson: code and msg, plus a boolean nested at
 * result.result.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/**
 * @Description 易盾验证
 */
data class YiDunVerifyModel(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String = "",
    @SerializedName("result") var result: Result = Result()
) {

    /**
     * Uses the same JSON key as its parent and stays false when missing.
     */
    data class Result(
        @SerializedName("result") var result: Boolean = false
    )

}
