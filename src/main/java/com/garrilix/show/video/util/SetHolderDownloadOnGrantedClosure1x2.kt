/*
 * Save download failure: logs it, shows the Save failure toast, and reports false to any callback.
 */
package com.garrilix.show.video.util

import android.util.Log

internal class SetHolderDownloadOnGrantedClosure1x2(private val holder: SetHolder) : () -> Unit {
    override fun invoke() {
        Log.e(holder.tag, "download() 来电视频下载失败")
        holder.showFailureToast(SetType.Save)
        holder.callback?.onFileReady(false, "网络请求失败")
    }
}
