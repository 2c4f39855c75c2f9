package com.garrilix.common.bean.ccy

/** One row of the permission wizard: icon, capability name and its state ("true" when granted). */
data class ItemStringBean(val imgSrc: Int, val permissName: String, val permissStats: String)
