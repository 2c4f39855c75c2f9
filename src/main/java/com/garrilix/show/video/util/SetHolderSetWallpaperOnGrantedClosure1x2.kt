/*
 * Wallpaper download failure: logs it, shows the Wallpaper failure toast, and reports false
 * through any callback's onResult.
 */
package com.garrilix.show.video.util

import android.util.Log

internal class SetHolderSetWallpaperOnGrantedClosure1x2(private val holder: SetHolder) : () -> Unit {
    override fun invoke() {
        Log.e(holder.tag, "setWallpaper() 壁纸下载失败")
        holder.showFailureToast(SetType.Wallpaper)
        holder.callback?.onResult(false, "失败")
    }
}
