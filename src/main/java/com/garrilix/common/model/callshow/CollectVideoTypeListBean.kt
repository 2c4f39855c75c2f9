package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/** The user's kept videos (api/video/collect). */
data class CollectVideoTypeListBean(
    @SerializedName("result") var result: Result = Result()
) {
    data class Result(
        @SerializedName("stList") var stList: List<St> = listOf()
    ) {
        data class St(
            @SerializedName("vedio_id") var vedioId: String = "",
            @SerializedName("vedio_data") var vedioData: VedioData = VedioData()
        )

        data class VedioData(
            @SerializedName("id") var id: String = "",
            @SerializedName("nm") var nm: String = "",
            @SerializedName("url") var url: String = "",
            @SerializedName("pvurl") var pvurl: String = "",
            @SerializedName("duration") var duration: String = "0",
            @SerializedName("store_num") var storeNum: String = "",
            @SerializedName("song") var song: VideoTypeListBean.Result.Data.Data_2.Song = VideoTypeListBean.Result.Data.Data_2.Song()
        )
    }
}
