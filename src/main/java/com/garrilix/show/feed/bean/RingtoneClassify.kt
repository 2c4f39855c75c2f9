/*
 * Describes a ringtone category node whose cols list nests child nodes of the same type, forming a
 * tree.
 */
package com.garrilix.show.feed.bean

data class RingtoneClassify(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val cols: List<RingtoneClassify> = emptyList(),
    val desc: String = "",
    val intro: String = "",
    val simg: String = "",
    val detimg: String = "",
    val targetid: String = ""
)
