package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** Events of the feed's "my settings" lists. */
class AppModel : ViewModel() {
    /** 2: the visible settings list reloads now; any other non-zero value reloads a stale one. */
    val intLiveData = EventLiveData<Int>()
    /** true: the settings lists are stale and reload when next shown. */
    val boolLiveData = MutableLiveData<Boolean>()
    /** The settings type a screen asks for (0: none). */
    val typeLiveData = MutableLiveData<Int>()

    fun settingEvent(): EventLiveData<Int> = intLiveData

    fun typeEvent(): MutableLiveData<Int> = typeLiveData
}

private val appModel = AppModel()

fun appModel(): AppModel = appModel
