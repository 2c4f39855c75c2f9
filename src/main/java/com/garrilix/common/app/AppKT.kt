@file:JvmName("AppKT")

package com.garrilix.common.app

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** The app-wide view model: events that one screen sends to another. */
@JvmField
val appViewModel = AppViewModel()

class AppViewModel : BaseViewModel() {
    /** A video list scrolled: the category grid above it collapses. */
    val scrollEvent = EventLiveData<Boolean>()

    /** A ringtone list scrolled: the category grid above it collapses. */
    val listScrollEvent = EventLiveData<Boolean>()

    /** Another ringtone category was chosen: the playing preview stops. */
    val stopPlayEvent = EventLiveData<Boolean>()

    /** The favourites changed: lists that show them reload. */
    val needRefresh = EventLiveData<Boolean>()
}
