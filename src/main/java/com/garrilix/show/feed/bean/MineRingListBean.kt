/*
 * Holds a nested, mutable response model: an outer wrapper around Data, whose list holds DataTwo
 * items. Every property is nullable and has a default, so each level can be built with no
 * arguments.
 */
package com.garrilix.show.feed.bean

data class MineRingListBean(
    var data: Data? = Data()
) {
    /**
     * Fields such as retcode, more and px are strings that default to "0", so using them as
     * numbers needs parsing; only total is an Int.
     */
    data class Data(
        var retcode: String? = "0",
        var retdesc: String? = "",
        var desc: String? = "",
        var more: String? = "0",
        var px: String? = "0",
        var data: List<DataTwo>? = emptyList(),
        var total: Int? = 0

    ) {
        /**
         * Mixes item fields with mutable flags such as isPlay and isSelect, so changing a flag
         * changes equals and hashCode.
         */
        data class DataTwo(
            var id: String? = "0",
            var icon: String? = "",
            var tfns: String? = "",
            var aword: String? = "",
            var isUse: Boolean? = false,
            var mp3sz: String? = "",
            var title: String? = "",
            var charge: String? = "0",
            var imgurl: String? = "",
            var isPlay: Boolean? = false,
            var singer: String? = "",
            var audiourl: String? = "",
            var duration: String? = "0",
            var isSelect: Boolean? = false,
            var is_store: Int? = 0,
            var ring_url: String? = "",
            var listencount: Int? = 0,
            var isClickIng: Boolean? = false,
            var show_more: Boolean? = false
        )
    }

}
