/*
 * Call-show download failure: logs it, shows the CallShow failure toast, and reports false with
 * the text "false" to any callback.
 */
package com.garrilix.show.video.util

import android.util.Log

internal class SetHolderSetCallShowOnGrantedClosure1x2(private val holder: SetHolder) : () -> Unit {
    override fun invoke() {
        Log.e(holder.tag, "setCallShow() 来电视频下载失败")
        holder.showFailureToast(SetType.CallShow)
        holder.callback?.onCallShowDone(false,"false")
    }
}
