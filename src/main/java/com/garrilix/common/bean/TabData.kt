/*
 * A tab with a fixed id and type; its title, icon and Fragment are set later.
 */
package com.garrilix.common.bean

import androidx.fragment.app.Fragment

class TabData(
    val id: Int, val type: Int
) {

    //    指定title
    var title: String = ""

    //    指定Icon
    var icon: Int = -1

    //    指定内容界面
    var content: Fragment? = null
}
