package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/** The "me" page (api/user/tool): its rows (about_list), the user's VIP state and the VIP price. */
data class CallShowToolUserBean(
    @SerializedName("result") var result: Result = Result()
) {
    data class Result(
        @SerializedName("about_list") var aboutList: List<About> = listOf(),
        @SerializedName("is_vivo") var isVivo: Boolean = false,
        @SerializedName("vip") var vip: Vip = Vip(),
        @SerializedName("vip_price") var vipPrice: String = ""
    ) {
        data class About(
            @SerializedName("text") var text: String = "",
            @SerializedName("icon") var icon: String = "",
            @SerializedName("url") var url: String = ""
        )

        /** isVip is "1" for a VIP. */
        data class Vip(
            @SerializedName("is_vip") var isVip: String = ""
        )
    }
}
