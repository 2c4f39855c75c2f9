/*
 * Holds the current ringtone and wallpaper names for display; both start as the same placeholder
 * text.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MyCallShowViewModel : BaseViewModel() {

    // 当前铃声名称
    val ringtoneName = MutableLiveData<String>()

    // 当前壁纸名称
    val wallpaperName = MutableLiveData<String>()

    init {
        ringtoneName.value = "暂未设定"
        wallpaperName.value = "暂未设定"
    }
}
