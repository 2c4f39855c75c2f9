/*
 * Models a ringtone category response in which a code and message wrap a result, and that result's
 * data holds the top-level category list.
 */
package com.garrilix.show.feed.bean

data class RingtoneClassifyResp(
    val code: Int,
    val msg: String,
    val result: Result
) {
    /**
     * Every field has a default, so a result can be built when some fields are absent.
     */
    data class Result(
        val retcode: String = "",
        val retdesc: String = "",
        val desc: String = "",
        val total: Int = 0,
        val more: String = "",
        val px: String = "",
        val data: Data = Data()
    ) {
        data class Data(
            val id: String = "",
            val type: String = "",
            val name: String = "",
            val cols: List<RingtoneClassify> = emptyList()
        )
    }
}
