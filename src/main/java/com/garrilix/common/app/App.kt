package com.garrilix.common.app

import android.content.Context
import unnamed.SpHelper

/** The Application: app-wide flags of the start, the ads and the set actions. */
class App : CommonApp() {

    private var adDisabled = false
    private var adInited = false
    private var sdkInited = false
    private var toolMode = true
    private var auditMode = false
    private var splashDisabled = false
    private var splashShowing = false
    private var inBackground = false
    private var wallpaperSetting = false
    private var settingInProgress = false
    private var visible = false

    override fun onCreate() {
        instance = this
        application = this
        context = this
        appContext = this
        mApp = this
        super.onCreate()
    }

    /** Consent recorded: the splash no longer opens the agreement screen. */
    fun onAgreementAccepted() {
        SpHelper.putBoolean("KEY_SHOW_GUIDE", false)
    }

    fun shouldInitSdk(): Boolean = !sdkInited && !SpHelper.getBoolean("KEY_SHOW_GUIDE", true)

    fun initSdk() {
        sdkInited = true
    }

    fun isAdInited(): Boolean = adInited

    fun setAdInited(inited: Boolean) {
        adInited = inited
    }

    fun isAdDisabled(): Boolean = adDisabled

    fun setAdDisabled(disabled: Boolean) {
        adDisabled = disabled
    }

    fun isToolMode(): Boolean = toolMode

    fun setToolMode(tool: Boolean) {
        toolMode = tool
    }

    fun isAuditMode(): Boolean = auditMode

    fun isSplashDisabled(): Boolean = splashDisabled

    fun setSplashShowing(showing: Boolean) {
        splashShowing = showing
    }

    fun setInBackground(background: Boolean) {
        inBackground = background
    }

    fun setWallpaperSetting(setting: Boolean) {
        wallpaperSetting = setting
    }

    fun setSettingInProgress(inProgress: Boolean) {
        settingInProgress = inProgress
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun isVip(): Boolean = SpHelper.getBoolean("IS_VIP_MAGIC_CALL_SHOW", false)

    fun isDebugMode(): Boolean = false

    /** A flag that a screen raises while it has sent the user to a system page. */
    class Flag {
        var flag = false
    }

    class WallpaperState {
        var wallpaperState = false
    }

    class AppState {
        var foreground = false
    }

    class Loader {
        var loading = false
    }

    companion object {
        const val PAGE_KEY = "page"
        const val PAGE_SOURCE = "source"
        const val PAGE_VIP = "vip_page"
        const val PAGE_NAME = "page_name"
        const val UMENG_EVENT_KEY = "event"
        const val SOURCE_KEY = "source"

        lateinit var instance: App
        lateinit var application: App
        lateinit var context: Context
        lateinit var appContext: Context
        lateinit var mApp: App

        @JvmField val guideFlag = Flag()
        @JvmField val wallpaperState = WallpaperState()
        @JvmField val appState = AppState()
        @JvmField val loader = Loader()

        fun isVip(): Boolean = instance.isVip()
    }
}
