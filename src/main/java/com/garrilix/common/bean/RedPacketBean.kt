/*
 * Gson model for red-packet data, where each JSON key maps to the property of the same name. Only
 * tx_money is parsed as a number; the other values remain strings.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class RedPacketBean(
    @SerializedName("tx_money")
    var tx_money: Double = 0.0,
    @SerializedName("hongbao_gold")
    var hongbao_gold: String = "",
    @SerializedName("did")
    var did: String = "",
    @SerializedName("hongbao_money_text")
    var hongbao_money_text: String = "",
    @SerializedName("hongbao_target_text")
    var hongbao_target_text: String = ""
)
