package com.garrilix.common.model.callshow

import java.io.Serializable

/** A page of a category's videos (api/video/list): result.data.data, retcode "2000" past the end. */
class VideoTypeListBean {
    class Result {
        var data: Data = Data()

        class Data {
            var retcode: String = ""
            var total: Int = 0
            var data: List<Data_2> = listOf()

            /**
             * One video; url is the video, pvurl its preview picture, ring_url its sound. A feed
             * slot that holds an ad instead carries it in nativeAd (then the rest stays empty).
             * is_store and is_dz are "1" when this user keeps or likes it. Screens pass it in intents.
             */
            class Data_2(
                @Transient var nativeAd: Any? = null,
                var charge: String = "",
                var d_type: String = "",
                var duration: String = "",
                var dz_num: String = "",
                var labels: List<String> = listOf(),
                var height: String = "",
                var id: String = "",
                var is_dz: String = "",
                var is_store: String = "",
                var nm: String = "",
                var song: Song = Song(),
                var pvurl: String = "",
                var ring_url: String = "",
                var videos: List<String> = listOf(),
                var seton: String = "",
                var size: String = "",
                var store_num: String = "",
                var tp: String = "",
                var url: String = "",
                var isGuide: Boolean = false,
                var isSelect: Boolean = false
            ) : Serializable {
                class Song : Serializable {
                    var name: String = ""
                    var singer: String = ""
                }
            }
        }
    }
}
