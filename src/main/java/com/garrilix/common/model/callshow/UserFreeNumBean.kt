package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/** Free uses left of the VIP-only set actions, after one was spent. */
data class UserFreeNumBean(
    @SerializedName("free_num") var freeNum: Int = 0,
    @SerializedName("is_vip") var isVip: Boolean = false
)
