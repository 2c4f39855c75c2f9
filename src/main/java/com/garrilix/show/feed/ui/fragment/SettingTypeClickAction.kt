/*
 * Click handler that posts to app-wide events chosen by the fragment's settingType; a type other
 * than 1, 2 or 3 posts nothing.
 */
package com.garrilix.show.feed.ui.fragment

import android.view.View

import com.garrilix.common.app.appModel

/**
 * 点击事件，根据 settingType 更新对应的事件值
 */
class SettingTypeClickAction(private val fragment: ShowSettingListFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        when (fragment.settingType) {
            1, 3 -> {
                appModel().settingEvent().value = 0
                appModel().typeEvent().value = 0
            }
            2 -> appModel().settingEvent().value = 2
        }
    }
}
