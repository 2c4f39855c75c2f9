/*
 * Holds one audio entry with its fields as strings, plus mutable play, pause and expand flags
 * that, as constructor properties, count in equals and hashCode.
 */
package com.garrilix.show.feed.bean

data class AudioItem(
    val id:String,
    val title:String,
    val audiourl:String,
    val singer:String,
    val duration:String,
    val listencount:String,
    val aword:String,
    val icon:String,
    val mp3sz:String,
    val tfns:String,
    val imgurl:String,
    val charge:String,
    val rtst:String,
    val ring_url:String,
    var is_store:String,
    var isPlay:Boolean = false,
    var playType:PlayType = PlayType.DEFAULT,
    var isPause: Boolean = false,
    var isExpand: Boolean = false,
    var vedio_id:String
)
