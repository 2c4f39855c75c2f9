/*
 * Describes the JSON response that Gson parses into an outer envelope of code, msg and a nested
 * Result, which holds the list entries and the progress pair. Every constructor parameter has a
 * default, so Kotlin generates a no-argument constructor. Gson can then build each object with
 * these defaults, and any key missing from the JSON keeps its default value. All properties are
 * vars, so callers can change them after parsing.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/**
 * @description 来电秀提现页面
 */
data class CallShowGoldCoinModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    /**
     * Payload of the response. Most flags here are typed as String, but isVerifyCaptcha is a
     * Boolean and glTixian and tiXianNum are Ints, so callers must read each flag using its own
     * type. Each Kotlin name follows the serialized key given just above it, not the property
     * name. For example, vipWechatTips reads is_vip_wei_xin and isAddWithDrawNum reads is_num.
     */
    data class Result(
        @SerializedName("g_ze_url")
        var gZeUrl: String = "",
        @SerializedName("gl_tixian")
        var glTixian: Int = 0,
        @SerializedName("gl_tixian_yuan_vip")
        var glTixianYuanVip: String = "",
        @SerializedName("gl_tixian_yuan")
        var glTixianYuan: String = "",
        @SerializedName("is_verify_captcha")
        var isVerifyCaptcha: Boolean = false,
        @SerializedName("is_vip")
        var isVip: String = "",
        @SerializedName("kefu_url")
        var kefuUrl: String = "",
        @SerializedName("l_list")
        var lList: List<L> = listOf(),
        @SerializedName("t_txt1")
        var tTxt1: String = "",
        @SerializedName("t_txt2")
        var tTxt2: String = "",
        @SerializedName("t_txt3")
        var tTxt3: String = "",
        @SerializedName("vip_lun_dong")
        var vipLunDong: List<String> = listOf(),
        @SerializedName("vip_red")
        var vipRed: String = "",
        @SerializedName("is_vip_wei_xin")
        var vipWechatTips: String = "",
        @SerializedName("wx_is_bn")
        var wxIsBn: String = "",
        @SerializedName("zf_is_bn")
        var zfIsBn: String = "",
        @SerializedName("ti_xian_num")
        var tiXianNum: Int = 0,
        @SerializedName("jili_jindu")
        var jindu: Jindu = Jindu(),
        @SerializedName("is_num")
        var isAddWithDrawNum: String = ""
    ) {
        /**
         * One element of lList. The appId, num and signNum fields are Ints, but id and captchaId
         * are Strings. The isSelect field is parsed from is_select like the others and is false
         * when that key is absent.
         */
        data class L(
            @SerializedName("app_id")
            var appId: Int = 0,
            @SerializedName("captcha_id")
            var captchaId: String = "",
            @SerializedName("id")
            var id: String = "",
            @SerializedName("is_big")
            var isBig: Boolean = false,
            @SerializedName("is_nuser")
            var isNuser: Int = 0,
            @SerializedName("is_verify_phone")
            var isVerifyPhone: Int = 0,
            @SerializedName("money")
            var money: Double = 0.0,
            @SerializedName("num")
            var num: Int = 0,
            @SerializedName("sign_num")
            var signNum: Int = 0,
            @SerializedName("type")
            var type: Int = 0,
            @SerializedName("v_title")
            var vTitle: String = "",
            @SerializedName("verify_mode")
            var verifyMode: String = "",
            @SerializedName("vip_title")
            var vipTitle: String = "",
            @SerializedName("is_select")
            var isSelect: Boolean = false
        )

        /**
         * Pair of Ints read from the jili_jindu object. If that object is absent, the default
         * Jindu() gives start 0 and end 0.
         */
        data class Jindu(
            @SerializedName("end")
            var end: Int = 0,
            @SerializedName("start")
            var start: Int = 0
        )
    }
}
