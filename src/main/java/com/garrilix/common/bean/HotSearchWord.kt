/*
 * Gson model of a response holding retcode, retdesc and a list of entries, each pairing a string w
 * with a list of strings ics.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class HotSearchWord(
    @SerializedName("data")
    var data: List<Data> = listOf(),
    @SerializedName("retcode")
    var retcode: String = "",
    @SerializedName("retdesc")
    var retdesc: String = ""
) {
    data class Data(
        @SerializedName("ics")
        var ics: List<String> = listOf(),
        @SerializedName("w")
        var w: String = ""
    )
}
