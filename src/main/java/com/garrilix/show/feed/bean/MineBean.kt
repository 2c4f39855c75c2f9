package com.garrilix.show.feed.bean

/** The "mine" page: the user as the server knows them. */
data class MineBean(val uid: String? = null, val is_vip: Boolean = false) {
    /** One row of the page's settings list. */
    data class SettingItem(val id: Int = 0, val title: String? = null)
}
