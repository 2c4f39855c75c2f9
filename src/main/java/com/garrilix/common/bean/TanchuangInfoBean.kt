/*
 * Holds a fixed count num alongside a text_two string that can be reassigned.
 */
package com.garrilix.common.bean

data class TanchuangInfoBean(
val num: Int,
var text_two: String
)
