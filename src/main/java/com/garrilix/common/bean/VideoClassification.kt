/*
 * Gson model for a JSON response in which top-level status and count fields wrap one Data object,
 * whose cols list holds the Col entries. Every property has a default, so Kotlin generates a
 * no-argument constructor that Gson can use, and a key absent from the JSON keeps its empty value.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class VideoClassification(
    @SerializedName("data")
    var `data`: Data = Data(),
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
     * Nested body object; cols defaults to an empty list, so a missing key yields zero entries
     * rather than null.
     */
    data class Data(
        @SerializedName("cols")
        var cols: List<Col> = listOf(),
        @SerializedName("id")
        var id: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("type")
        var type: String = ""
    ) {
        /**
         * One entry of cols; img_one and img_two are the only snake_case keys, mapped by
         * SerializedName to camelCase properties.
         */
        data class Col(
            @SerializedName("desc")
            var desc: String = "",
            @SerializedName("detimg")
            var detimg: String = "",
            @SerializedName("id")
            var id: String = "",
            @SerializedName("intro")
            var intro: String = "",
            @SerializedName("name")
            var name: String = "",
            @SerializedName("simg")
            var simg: String = "",
            @SerializedName("targetid")
            var targetid: String = "",
            @SerializedName("type")
            var type: String = "",
            @SerializedName("img_one")
            var imgOne: String = "",
            @SerializedName("img_two")
            var imgTwo: String = ""
        )
    }
}
