/*
 * Holds aboutList of MoreItem entries; every property is nullable and mutable, and defaults to an
 * empty value or zero when omitted.
 */
package com.garrilix.show.feed.bean

data class UserMoreBean(
    var aboutList: List<MoreItem>?  = listOf()
) {
    data class MoreItem(
        var id:Int? = 0,
        var text: String? = "",
        var img: String? = "",
        var url: String? = "",
        var notice: String? = ""
    )
}
