package com.garrilix.common.bean

/**
 * The earn page (api/gold/page): the user's gold, the withdrawable text, the reward circle's
 * seconds (zj_time, below 0 turns it off) and switch (zj_kai_guan), and whether to show the
 * tap guide (zq_tap_num 1).
 */
data class DrawVideoBean(
    var gold: Int = 0,
    var gl_tixian: String = "",
    var zj_time: Int = -1,
    var zj_kai_guan: Int = 0,
    var zq_tap_num: Int = 0
)
