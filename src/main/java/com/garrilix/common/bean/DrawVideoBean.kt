package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The earn tab's state: gold balance, its cash value as text, the seconds the reward ring takes,
 * whether a full ring claims by itself, and 1 while the first red packet is still to be opened.
 */
data class DrawVideoBean(
    @SerializedName("gold") var gold: Int = 0,
    @SerializedName("gl_tixian") var gl_tixian: String = "",
    @SerializedName("zj_time") var zj_time: Int = 0,
    @SerializedName("zj_kai_guan") var zj_kai_guan: Int = 0,
    @SerializedName("zq_tap_num") var zq_tap_num: Int = 0
)
