/*
 * Holds a video category result and a VIP flag for observers: requestVideoType forwards px and ps
 * to getVideoType, and a non-null reply is written into videoTypeResult.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.SpHelper

/**
 * 分类
 */
class VideoTypeViewModel : BaseViewModel() {

    var videoTypeResult = MutableLiveData<VideoTypeBean.Result>()
        private set

    val isVipMagicCallShow = MutableLiveData<Boolean>().apply {
        // Read once when the view model is created, so later changes to the stored flag are not
        // picked up.
        value = SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW")
    }

    fun requestVideoType(px: String, ps: String) {
        RequestLauncher.get(this).getVideoType(
            px,
            ps,
            ResultHandler<VideoTypeBean.Result> { result ->
                result?.let {
                    videoTypeResult.value = it
                }
            }
        )
    }
}
