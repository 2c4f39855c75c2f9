/*
 * Ring download success: once the file arrives, applies the setting for the given type.
 */
package com.garrilix.show.video.util

import android.util.Log

import java.io.File

internal class SetHolderSetRingOnGrantedClosure1x1(
    private val holder: SetHolder,
    private val url: String,
    private val name: String?,
    private val type: SetType,
) : (File) -> Unit {
    override fun invoke(file: File) {
        Log.d(holder.tag, "setRing() 铃声下载完成:${file.absolutePath}")
        // Uses the holder's cached path for url rather than file's own path; a null name becomes
        // an empty string.
        val path = holder.getCachedVideoPath(holder.context, url)
        holder.applySetting(path, name.orEmpty(), type)
    }
}
