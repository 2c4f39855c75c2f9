/*
 * Models a search response: a status code and message around a Result whose data list holds
 * AudioItem entries.
 */
package com.garrilix.show.feed.bean

data class RingtoneSearchResp(
    val code: Int,
    val msg: String,
    val result: Result
) {
    data class Result(
        val retcode: String,
        val retdesc: String,
        val desc: String,
        val more: String,
        val px: String,
        val data: List<AudioItem>
    ) {

    }
}
