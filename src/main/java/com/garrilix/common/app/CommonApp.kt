package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import unnamed.SpHelper
import unnamed.UserInfoManager
import kotlin.system.exitProcess

/** Base Application of the common module: keeps the open activities for exit, log-off and the top screen. */
open class CommonApp : Application(), Application.ActivityLifecycleCallbacks {

    private val activities = ArrayList<Activity>()

    override fun onCreate() {
        super.onCreate()
        commonApp = this
        registerActivityLifecycleCallbacks(this)
    }

    fun getTopActivity(): Activity? = activities.lastOrNull()

    /** Closes every screen of the app. */
    fun exitApp() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    /** The server said the account is deregistered: the app closes and its process ends. */
    fun logOff() {
        exitApp()
        exitProcess(0)
    }

    /**
     * Deregistration succeeded: the user's stored data goes, and the app closes. The user id stays,
     * so that on the next start the server answers 11005 for it and the app logs off.
     */
    fun onLogOut() {
        val uid = UserInfoManager.getInstance().getUserId()
        SpHelper.clear()
        UserInfoManager.getInstance().saveUid(uid)
        exitApp()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private lateinit var commonApp: CommonApp

        @JvmStatic
        fun getInstance(): CommonApp = commonApp
    }
}
