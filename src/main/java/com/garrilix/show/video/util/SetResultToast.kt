/*
 * Shows a toast with an icon and a message, built from one layout that is inflated from the app
 * once and reused for every later toast.
 */
package com.garrilix.show.video.util

import android.view.Gravity
import android.widget.Toast

import com.garrilix.common.app.App
import com.garrilix.show.R
import com.garrilix.show.databinding.ToastSetResultBinding

import me.hgj.jetpackmvvm.ext.util.layoutInflater

import unnamed.DisplayUtil

object SetResultToast {
    private var toast: Toast? = null

    /**
     * Inflated on first use. If the app's layout inflater is null, this stays null and the toast
     * gets no custom view.
     */
    private val bindingLazy = lazy {
        val layoutInflater = App.mApp.layoutInflater
        layoutInflater?.let {
            ToastSetResultBinding.inflate(it)
        }
    }
    private val binding by bindingLazy

    /**
     * Cancels any toast still showing, so only the latest message stays visible. The view sits 100
     * dp above the bottom edge.
     */
    fun show(icon: Int, msg: String, duration: Int = Toast.LENGTH_LONG) {
        // 先取消可能存在的旧 Toast
        toast?.cancel()
        toast = null
        // 创建一个新的 Toast
        toast = Toast(App.mApp)
        // 动态地在 Toast 里夹入 View
        binding?.let {
            it.tvMsg.text = msg
            it.ivIcon.setImageResource(icon)
        }
        // 设置 View 以及 Toast 显示的时长，还有显示的位置，这里在底部显示
        toast?.let {
            it.setDuration(duration)
            it.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dp2px(100))
            it.setView(binding?.root)
        }

        toast?.show()

    }
    fun showSuccess(msg: String) {
        show(R.drawable.icon_set_succeed, msg)
    }

    fun showFailure(msg: String) {
        show(R.drawable.icon_set_fail, msg)
    }

}
