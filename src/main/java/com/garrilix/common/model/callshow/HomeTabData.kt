/*
 * Wraps a list of entries, each with id, name and type.
 */
package com.garrilix.common.model.callshow

data class HomeTabData(
    val data_list: List<Data>
) {
    data class Data(
        val id: String,
        val name: String,
        val type: Int
    )
}
