/*
 * Fetches the video types for px and ps and posts each non-null result for the UI. A VIP flag is
 * also read from stored preferences when the view model is created.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.SpHelper

class VideoTypeViewModel : BaseViewModel() {
    var videoTypeResultLiveData = MutableLiveData<VideoTypeBean.Result>()
    val showLiveData = MutableLiveData<Boolean>()

    /**
     * VIP会员魔法来电秀设置
     */
    private val vipStateLiveData = MutableLiveData<Boolean>()

    init {
        // Read only once, here. Later changes to the stored value are not picked up.
        vipStateLiveData.value = SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW")
    }

    fun requestVideoType(px: String,ps:String) {
        RequestLauncher.of(this).getVideoType(px, ps, ResultHandler {
            it?.apply {
                videoTypeResultLiveData.value = it
            }
        })
    }

}
