package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/** Gold credited by a red packet. */
data class DvCircleRedBean(@SerializedName("gold") var gold: Int = 0)
