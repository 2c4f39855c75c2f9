/*
 * Models a video ranking response as Gson-bound Kotlin data classes. A top-level envelope carries
 * status text, a total and a list of entries, and each entry holds a nested song and a list of
 * video variants. Every property maps to the JSON key named in its @SerializedName. Because every
 * constructor parameter has a default, Kotlin emits a no-argument constructor that Gson can use,
 * so keys missing from the JSON keep those defaults: empty strings, empty lists or zero. Most
 * numeric-looking values, such as sizes, dimensions and durations, are held as String, so callers
 * must parse them themselves.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope in which total is the only numeric field, while retcode and retdesc stay text
 * exactly as received.
 */
data class VideoRanking(
    @SerializedName("data")
    var `data`: List<Data> = listOf(),
    @SerializedName("desc")
    var desc: String = "",
    @SerializedName("more")
    var more: String = "",
    @SerializedName("px")
    var px: String = "",
    @SerializedName("retcode")
    var retcode: String = "",
    @SerializedName("retdesc")
    var retdesc: String = "",
    @SerializedName("total")
    var total: Int = 0
) {
    /**
     * One ranked entry that carries its own url, size and dimensions next to the videos list;
     * urlexpiretime is an Int while vrexptime is a Long, so the two expiry values have different
     * ranges.
     */
    data class Data(
        @SerializedName("charge")
        var charge: String = "",
        @SerializedName("duration")
        var duration: String = "",
        @SerializedName("height")
        var height: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("labels")
        var labels: List<String> = listOf(),
        @SerializedName("listencount")
        var listencount: String = "",
        @SerializedName("nm")
        var nm: String = "",
        @SerializedName("price")
        var price: String = "",
        @SerializedName("pvurl")
        var pvurl: String = "",
        @SerializedName("seton")
        var seton: String = "",
        @SerializedName("size")
        var size: String = "",
        @SerializedName("song")
        var song: Song = Song(),
        @SerializedName("tp")
        var tp: String = "",
        @SerializedName("url")
        var url: String = "",
        @SerializedName("urlexpiretime")
        var urlexpiretime: Int = 0,
        @SerializedName("videos")
        var videos: List<Video> = listOf(),
        @SerializedName("vrexptime")
        var vrexptime: Long = 0,
        @SerializedName("width")
        var width: String = ""
    ) {
        /**
         * Defaults to an empty name and singer, so an entry whose JSON lacks a song object still
         * gets a non-null Song.
         */
        data class Song(
            @SerializedName("name")
            var name: String = "",
            @SerializedName("singer")
            var singer: String = ""
        )

        /**
         * One variant inside videos with its own url, size, dimensions and expiry; an entry may
         * list any number of these, including none.
         */
        data class Video(
            @SerializedName("height")
            var height: String = "",
            @SerializedName("size")
            var size: String = "",
            @SerializedName("url")
            var url: String = "",
            @SerializedName("urlexpiretime")
            var urlexpiretime: Int = 0,
            @SerializedName("width")
            var width: String = ""
        )
    }
}
