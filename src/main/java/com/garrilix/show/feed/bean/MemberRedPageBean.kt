/*
 * Holds nullable offer fields defaulting to empty strings, zero or false, so construction with no
 * arguments works.
 */
package com.garrilix.show.feed.bean

data class MemberRedPageBean (
     var title: String? = "",
     var dis_price: String? = "",
     var count_down_time: Int? = 0,
     var try_time_text: String? = "",
     var is_member: Boolean? = false,
     var is_view_red: Boolean? = false,
)
