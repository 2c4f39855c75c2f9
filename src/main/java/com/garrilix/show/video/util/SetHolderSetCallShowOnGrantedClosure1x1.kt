/*
 * Call-show download success: logs the file and hands its absolute path to the holder's
 * applyCallShow.
 */
package com.garrilix.show.video.util

import android.util.Log

import java.io.File

internal class SetHolderSetCallShowOnGrantedClosure1x1(private val holder: SetHolder) : (File) -> Unit {
    override fun invoke(file: File) {
        Log.d(holder.tag, "setCallShow() 来电视频下载完成:${file.absolutePath}")

        holder.applyCallShow(file.absolutePath)
    }
}
