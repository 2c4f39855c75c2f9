package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.model.callshow.ALiAccessTokenModel
import com.garrilix.mvvm.net.WechatUserInfo
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide events that screens raise and others observe. */
class AppViewModel : ViewModel() {
    /** "Speed up earnings": the VIP pay panel is asked for. */
    val settingsEvent = MutableLiveData<Boolean>()
    /** A withdrawal dialog asks for VIP (true) or was closed (false). */
    val depositEvent = EventLiveData<Boolean>()
    /** A withdrawal dialog says go on earning: the withdrawal page closes. */
    val vipEvent = EventLiveData<Boolean>()
    /** A phone number was bound by SMS code. */
    val phoneBindResult = MutableLiveData<Boolean>()
    /** A screen closed and asks the one below to reload. */
    val refreshState = MutableLiveData<Boolean>()
    /** The user signed in: an open VIP page offers its pay dialog again. */
    val loginState = EventLiveData<Boolean>()
    /** The VIP pay panel is asked for (true) or closed (false). */
    val appForeground = MutableLiveData<Boolean>()
    /** A video list scrolled: the category grid above it collapses (tool flow). */
    val scrollEvent = EventLiveData<Boolean>()
    /** A ringtone list scrolled: the category grid above it collapses (tool flow). */
    val listScrollEvent = EventLiveData<Boolean>()
    /** Another ringtone category was chosen: the playing preview stops (tool flow). */
    val stopPlayEvent = EventLiveData<Boolean>()
    /** The favourites changed: lists that show them reload (tool flow). */
    val needRefresh = EventLiveData<Boolean>()
    /** A first-use guide of the video feed is showing. */
    val guideLiveData = MutableLiveData(false)

    private val foreground = MutableLiveData(true)
    private val pendingCheck = MutableLiveData(true)
    private val holdDialog = MutableLiveData(false)

    /** The app is in the foreground. */
    fun foregroundLiveData(): MutableLiveData<Boolean> = foreground

    /** The start's checks are done: a dialog waiting for them may open. */
    fun pendingCheckLiveData(): MutableLiveData<Boolean> = pendingCheck

    /** Dialogs are held back for now. */
    fun holdDialogLiveData(): MutableLiveData<Boolean> = holdDialog
}

/** The user's sign-in and binding state for withdrawals. */
class AppState : ViewModel() {
    val wechatUserInfo = MutableLiveData<WechatUserInfo>()
    val phoneBoundFlag = MutableLiveData<Boolean>()
    val wechatBindFlag = MutableLiveData<Boolean>()
    val alipayBindFlag = MutableLiveData<Boolean>()
}

/** The Alipay sign-in result (AlipayAuthHelper) for the withdrawal screen. */
class AuthLiveHolder {
    val liveData = MutableLiveData<ALiAccessTokenModel>()
}

/** Events between the feed's home screens. */
class AppEvents : ViewModel() {
    /** A classification was picked elsewhere: the home list shows it. */
    val keywordEvent = EventLiveData<String>()
}

/** What the search page hands back to the screen below it: the picked category, and the tab to show it on. */
class SharedViewModel : ViewModel() {
    private val categoryId = MutableLiveData<String>()
    private val tabSwitch = MutableLiveData<Int>()

    fun getCategoryId(): MutableLiveData<String> = categoryId

    fun getTabSwitch(): MutableLiveData<Int> = tabSwitch
}

object AppKT {
    @JvmField val appViewModel = AppViewModel()
    @JvmField val appState = AppState()
    @JvmField val authLiveHolder = AuthLiveHolder()
    @JvmField val appEvents = AppEvents()
    @JvmField val sharedViewModel = SharedViewModel()
}

val appViewModel: AppViewModel get() = AppKT.appViewModel

fun appState(): AppState = AppKT.appState

fun appEvents(): AppEvents = AppKT.appEvents

val sharedViewModel: SharedViewModel get() = AppKT.sharedViewModel
