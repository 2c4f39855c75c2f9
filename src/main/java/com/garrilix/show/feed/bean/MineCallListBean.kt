/*
 * Holds a page of call items plus a total count as mutable, nullable data classes. Every
 * constructor parameter has a default, so each class can be built with no arguments and filled in
 * field by field.
 */
package com.garrilix.show.feed.bean

import androidx.annotation.Dimension

/**
 * total is stored apart from data and is not computed from the list's size.
 */
data class MineCallListBean(
    var data: MutableList<CallItemBean>? = arrayListOf(),
    var total: Int? = 0
) {

    /**
     * Counts differ in type: dz_num is a String while store_num is an Int. is_store and is_dz use
     * 0 and 1 as flags, and face_height defaults to 236 dp.
     */
    data class CallItemBean(
        var id: String? = "0",
        var vedio_id: String? = "", //视频ID
        var add_time: String? = "0",
        var uid: Int? = 0,
        var d_type: Int? = 0,
        var nm: String? = "",
        var url: String? = "",
        var size: Int? = 0,
        var width: Int? = 0,
        var height: Int? = 0,
        var duration: Int? = 0,
        var pvurl: String? = "",
        var tp: Int? = 0,
        var charge: Int? = 0,
        var price: Int? = 0,
        var song: Song? = Song(),
        var seton: Int? = 0,
        var labels: List<String>? = emptyList(),
        var listencount: Int? = 0,
        var urlexpiretime: Int? = 0,  //过期时间
        var vrexptime: Int? = 0,
        var ring_url: String? = "",
        var store_num: Int? = 0, //收藏的数量
        var is_store: Int? = 0, //是否收藏 0：未收藏 1：已收藏
        var dz_num: String? = "0", //点赞数量
        var is_dz: Int? = 0, // 是否点赞 0：未点赞 1：已点赞
        @Dimension(unit = Dimension.DP) var face_height: Int? = 236, //人脸设置的高度
        var show_ad: Boolean? = false, //是否展示广告
        var shownAd: Boolean? = false,  //广告是否已展示
    ) {
        data class Videos(
            var url: String? = "",
            var size: Int? = 0,
            var width: Int? = 0,
            var height: Int? = 0,
        )

        data class Song(
            var name: String? = "",
            var singer: String? = "",
        )

    }

}
