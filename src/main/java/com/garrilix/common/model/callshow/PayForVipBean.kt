/*
 * Maps a VIP purchase JSON response into nested data classes through Gson, with each property
 * bound to its snake_case key by @SerializedName. The top level wraps a status code and message
 * around one Result, which carries texts, links, prices and two lists of nested entries.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * and keys absent from the JSON keep their empty string, zero or empty list.
 */
data class PayForVipBean(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    /**
     * Prices and the VIP flag stay strings exactly as sent; nothing here parses them.
     */
    data class Result(
        @SerializedName("k_t_html")
        var kTHtml: String = "",
        @SerializedName("k_t_text")
        var kTText: String = "",
        @SerializedName("vip_xieyi_url")
        var vipXieYiUrl: String = "",
        @SerializedName("vip_kf_url")
        var vipKeFuUrl: String = "",
        @SerializedName("is_vip")
        var isVip: String = "",
        @SerializedName("kt_list")
        var ktList: List<Kt> = listOf(),
        @SerializedName("vip_num")
        var vipNum: Int = 0,
        @SerializedName("zs_vip_sm")
        var zsVipSm: List<ZsVipSm> = listOf(),
        @SerializedName("vip_price")
        var vipPrice: String = "", // 当前专享价
        @SerializedName("yuan_price")
        var yuanPrice: String = "", // 原价

        @SerializedName("vip_up_1")
        var vipUp1: String = "",
        @SerializedName("vip_up_2")
        var vipUp2: String = "",
        @SerializedName("vip_sm")
        var vipSm: String = "",
        @SerializedName("vip_xren")
        var vipXren: String = "",
        @SerializedName("vip_yj1")
        var vipYj1: String = "",
        @SerializedName("vip_yj2")
        var vipYj2: String = "",
        @SerializedName("vip_xj1")
        var vipXj1: String = "",
        @SerializedName("vip_xj2")
        var vipXj2: String = ""
    ) {
        /**
         * One element of the kt_list array.
         */
        data class Kt(
            @SerializedName("account")
            var account: String = "",
            @SerializedName("im_url")
            var imUrl: String = "",
            @SerializedName("message")
            var message: String = ""
        )

        /**
         * One element of the zs_vip_sm array: an image string and two texts.
         */
        data class ZsVipSm(
            @SerializedName("img")
            var img: String = "",
            @SerializedName("text1")
            var text1: String = "",
            @SerializedName("text2")
            var text2: String = ""
        )
    }
}
