/*
 * Wallpaper download success: logs the file and passes its absolute path to toSystemSetWallpaper2.
 */
package com.garrilix.show.video.util

import android.util.Log

import java.io.File

internal class SetHolderSetWallpaperOnGrantedClosure1x1(private val holder: SetHolder) : (File) -> Unit {
    override fun invoke(file: File) {
        Log.d(holder.tag, "setWallpaper() 壁纸下载完成:${file.absolutePath}")
        holder.toSystemSetWallpaper2(file.absolutePath)
    }
}
