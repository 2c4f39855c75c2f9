/*
 * Handles all four SetHolder results the same way: a success makes the fragment call retry, and a
 * failure is dropped without any feedback.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.show.video.util.SetHolder

/**
 * 设置结果回调
 */
class SettingResultCallback(private val fragment: ShowSettingListFragment) : SetHolder.ResultCallback {
    override fun onFileReady(success: Boolean, path: String) {
        if (success) fragment.retry()
    }

    override fun onResult(success: Boolean, message: String) {
        if (success) fragment.retry()
    }

    override fun onSetDone(success: Boolean, type: String) {
        if (success) fragment.retry()
    }

    override fun onCallShowDone(success: Boolean, type: String) {
        if (success) fragment.retry()
    }
}
