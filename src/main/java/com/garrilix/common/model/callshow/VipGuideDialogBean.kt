package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/** Texts of the VIP guide dialogs (HTML allowed), its picture, and the user's free uses left. */
data class VipGuideDialogBean(
    @SerializedName("pop_pic_vip_img") var pop_pic_vip_img: String = "",
    @SerializedName("text1") var text1: String = "",
    @SerializedName("text2") var text2: String = "",
    @SerializedName("text3") var text3: String = "",
    @SerializedName("text4") var text4: String = "",
    @SerializedName("text5") var text5: String = "",
    @SerializedName("text6") var text6: String = "",
    @SerializedName("free_num") var freeNum: Int = 0
)
