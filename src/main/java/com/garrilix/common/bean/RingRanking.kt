/*
 * Gson model of a response: retcode, retdesc and desc carry status text, total holds a count, and
 * data holds a list of Data entries. Every parameter has a default, so Kotlin emits a no-arg
 * constructor, and keys missing from the JSON keep those defaults.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class RingRanking(
    @SerializedName("data")
    var `data`: List<Data> = emptyList(),
    @SerializedName("desc")
    var desc: String = "",
    @SerializedName("retcode")
    var retcode: String = "",
    @SerializedName("retdesc")
    var retdesc: String = "",
    @SerializedName("total")
    var total: Int = 0
) {
    /**
     * One list entry. Every field, including numeric-looking ones such as duration, listencount
     * and mp3sz, is read as a String, so any conversion falls to the caller.
     */
    data class Data(
        @SerializedName("audiourl")
        var audiourl: String = "",
        @SerializedName("aword")
        var aword: String = "",
        @SerializedName("charge")
        var charge: String = "",
        @SerializedName("duration")
        var duration: String = "",
        @SerializedName("icon")
        var icon: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("imgurl")
        var imgurl: String = "",
        @SerializedName("listencount")
        var listencount: String = "",
        @SerializedName("mp3sz")
        var mp3sz: String = "",
        @SerializedName("rtst")
        var rtst: String = "",
        @SerializedName("singer")
        var singer: String = "",
        @SerializedName("tfns")
        var tfns: String = "",
        @SerializedName("title")
        var title: String = ""
    )
}
