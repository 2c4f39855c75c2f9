package com.garrilix.common.utils

import android.app.Activity
import com.garrilix.common.bean.UpdateInfoBean

/** Shows the update prompt when the server's version is not the installed one. */
class AppUpdateHelper {
    fun showUpdateDialog(activity: Activity, bean: UpdateInfoBean?) {
        if (bean == null || bean.version == AppUtils.getVersionCode() || activity.isFinishing) return
        AppUpdater().showUpdateFromActivity(activity, bean)
    }
}
