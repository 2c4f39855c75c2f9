package com.garrilix.common.model.callshow

/** The ringtone categories (api/sound/type): result.data.data.cols. */
class SoundTypeBean {
    class Result {
        var data: Data = Data()

        class Data {
            var data: Data_2 = Data_2()
            var retcode: String = ""

            class Data_2 {
                var cols: List<Col> = listOf()

                /** A category; targetid picks its icon, isSelect is the screen's own state. */
                data class Col(
                    var id: String = "",
                    var name: String = "",
                    var targetid: String = "",
                    var isSelect: Boolean = false
                )
            }
        }
    }
}
