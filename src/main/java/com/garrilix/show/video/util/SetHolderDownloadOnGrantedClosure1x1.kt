/*
 * Save download success: logs the file, reports Save success, asks the media scanner to index it,
 * then passes its absolute path to any callback.
 */
package com.garrilix.show.video.util

import android.content.Intent
import android.net.Uri
import android.util.Log

import java.io.File

internal class SetHolderDownloadOnGrantedClosure1x1(private val holder: SetHolder) : (File) -> Unit {
    override fun invoke(file: File) {
        Log.d(holder.tag, "download() 视频下载完成:${file.absolutePath}")
        holder.onSetSuccess(SetType.Save)

        // 通知系统媒体库扫描新文件
        holder.context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)
            )
        )

        // The callback is optional and is reached only after the scan broadcast is sent.
        holder.callback?.onFileReady(true, file.absolutePath)
    }
}
