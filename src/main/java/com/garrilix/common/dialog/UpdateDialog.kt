package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.garrilix.common.app.App
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.show.R
import unnamed.ApkDownloader

/**
 * The update prompt over an activity. A forced update (is_force 1) hides "later", cannot be
 * cancelled and stays open after the download starts.
 */
class UpdateDialog(
    private val activity: Activity,
    private val bean: UpdateInfoBean,
    cancelable: Boolean,
    private val installOnConfirm: Boolean
) : Dialog(activity) {

    val isForce: Boolean get() = bean.is_force == 1
    var downloader: ApkDownloader? = null
        private set

    init {
        setContentView(R.layout.dialog_update)
        setCancelable(cancelable && !isForce)
        setCanceledOnTouchOutside(cancelable && !isForce)
        requireViewById<TextView>(R.id.tvUpdateTitle).text =
            activity.getString(R.string.update_title, bean.versionname ?: "")
        val cancel = requireViewById<View>(R.id.tvUpdateCancel)
        cancel.visibility = if (isForce) View.GONE else View.VISIBLE
        cancel.setOnClickListener { dismiss() }
        requireViewById<View>(R.id.tvUpdateConfirm).setOnClickListener { confirm() }
    }

    private fun confirm() {
        if (installOnConfirm && !bean.link.isNullOrEmpty()) {
            downloader = ApkDownloader.create(activity)
                .setFileName(App.instance.getString(R.string.app_name) + bean.versionname + ".apk")
                .setUrl(bean.link)
                .setIconRes(R.mipmap.ic_launcher)
                .setMd5(bean.apkMd5 ?: "")
            downloader?.start()
        }
        if (!isForce) dismiss()
    }
}
