package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide events of the feed's home tabs. */
class AppEventViewModel : ViewModel() {
    private val firstHomeTab = MutableLiveData(true)
    private val homeVisible = MutableLiveData(false)
    private val homeTabSwitch = EventLiveData<Int>()

    /** true while the first home tab shows. */
    fun isFirstHomeTab(): MutableLiveData<Boolean> = firstHomeTab

    /** true while the home screen is resumed. */
    fun isHomeVisible(): MutableLiveData<Boolean> = homeVisible

    /** A request to show the home tab of this index. */
    fun switchHomeTab(): EventLiveData<Int> = homeTabSwitch
}

private val appEventViewModel = AppEventViewModel()

fun appEventViewModel(): AppEventViewModel = appEventViewModel
