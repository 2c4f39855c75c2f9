package com.garrilix.common.bean

/** Gold granted by a full reward circle or the first red packet (api/gold/circle, api/gold/first). */
data class DvCircleRedBean(
    var gold: Int = 0
)
