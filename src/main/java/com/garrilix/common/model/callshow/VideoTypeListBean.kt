package com.garrilix.common.model.callshow

/** A page of a category's videos (api/video/list): result.data.data, retcode "2000" past the end. */
class VideoTypeListBean {
    class Result {
        var data: Data = Data()

        class Data {
            var retcode: String = ""
            var total: Int = 0
            var data: List<Data_2> = listOf()

            /** One video; url is the video, pvurl its preview picture, ring_url its sound. */
            class Data_2 {
                var id: String = ""
                var nm: String = ""
                var url: String = ""
                var pvurl: String = ""
                var ring_url: String = ""
                var duration: String = ""
                var store_num: String = ""
                var dz_num: String = ""
                var is_store: Boolean = false
                var d_type: String = ""
                var labels: List<String> = listOf()
                var song: Song = Song()
                var isGuide: Boolean = false

                class Song {
                    var name: String = ""
                    var singer: String = ""
                }
            }
        }
    }
}
