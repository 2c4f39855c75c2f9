package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The app config (api/app/config). toolSwitch picks the flow (1 tool, 0 show); the three
 * obfuscated strings carry the ad ids, AES-encrypted (CipherHelper), stored when nhtyujm is set.
 */
class AppConfigBean {
    var poiuythm: String? = null
    var zxcvbgrew: String? = null
    var mnbvhuiop: String? = null
    var isNhtyujm: Boolean = false
    var adSwitch: Int = -1
    var toolSwitch: Int = -1
    var adHeGui: Int = -1
    var splashScreenPicUrl: String? = null
    var userData: UserDataBean? = null
    var isNewConfig: Boolean = false
    var guide_switch: Int = 0
    var liuliang_group_key: String? = null
    var liuliang_group_value: String? = null
    var ssp_ad_rate: Int = 0
    var ssp_cp_rate: Int = 0
    var wz_cp_rate: Int = 0
    @SerializedName("ssp_ad_switch") var isSsp_ad_switch: Boolean = false
    @SerializedName("ssp_cp_switch") var isSsp_cp_switch: Boolean = false
    @SerializedName("ssp_is_view") var isSsp_is_view: Boolean = false
    @SerializedName("wz_cp_switch") var isWz_cp_switch: Boolean = false
    /** The splash switch of the tool flow. */
    @SerializedName("store_kp_switch") var isStoreKpSwitch: Boolean = false
    /** The splash switch of the show flow. */
    @SerializedName("xxl_kp_switch") var isXxlKpSwitch: Boolean = false
    @SerializedName("bizhi_switch") var isBizhi_switch: Boolean = false
    var member_rule: MemberRule? = null

    class UserDataBean {
        var uid: String? = null
        var gold: String? = null
        @SerializedName("is_old") var isOld: Boolean = false
        @SerializedName("is_new") var isNew: Int = 0
        @SerializedName("is_vip") var isIs_vip: Boolean = false
        @SerializedName("vip_qp_switch") var isVip_qp_switch: Boolean = false
        /** Free uses left of the VIP-only set actions. */
        var free_ldx: Int = 0
    }

    /** When the member red packet shows. */
    class MemberRule {
        var enter_app_time: Int = 0
        var member_red_show_rule: Int = 0
        var user_autotime_xrhb: Int = 0
        var new_user_show_xrhb: Int = 0
        var user_show_xrhb: Int = 0
        var user_switch_xrhb: Int = 0
    }
}
