/*
 * Models a ringtone list response whose result carries a total and a list of AudioItem entries.
 */
package com.garrilix.show.feed.bean

data class RingtoneListResp(
    val code: Int,
    val msg: String,
    val result: Result
) {
    /**
     * Unlike the category result, these fields have no defaults, so each one must be supplied.
     */
    data class Result(
        val retcode: String,
        val retdesc: String,
        val desc: String,
        val total: Int,
        val data: List<AudioItem>
    )
}
