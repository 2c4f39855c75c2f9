package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/** The answer to keeping or liking a video (and to undoing it); d_type is the request's kind ("1" keep, "2" like). */
data class StoreVideoBean(
    @SerializedName("is_store") var isStore: Boolean = false,
    @SerializedName("store_num") var storeNum: Int = 0,
    @SerializedName("d_type") var d_type: String = ""
)
