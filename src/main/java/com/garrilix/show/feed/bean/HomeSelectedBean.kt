package com.garrilix.show.feed.bean

/** The selected videos of the home page. */
data class HomeSelectedBean(val list: List<HomeSelectedItem>? = null) {
    data class HomeSelectedItem(val pic: String? = null, val des: String? = null, val like_num: String? = null,
                                 val face_height: Int? = null)
}
