/*
 * Ring download failure: logs it, shows the Ring failure toast, and reports false through any
 * callback's onSetDone.
 */
package com.garrilix.show.video.util

import android.util.Log

internal class SetHolderSetRingOnGrantedClosure1x2(private val holder: SetHolder) : () -> Unit {
    override fun invoke() {
        Log.e(holder.tag, "setRing() 铃声下载失败")
        holder.showFailureToast(SetType.Ring)
        holder.callback?.onSetDone(false, "网络请求失败")
    }
}
