/*
 * Decides when to request and show the member red-packet dialog, from four triggers: seconds of
 * app use counted by a background loop, a new-user check, the day's first close of the reward
 * dialog, and the day's first successful set of each SetType. Each trigger ends in showDialog,
 * which stores an optional Activity and asks the shared view model for page data. That live data
 * then reaches showMemberRedDialog. When the app is in the background, a hold is active or
 * pendingCheck is false, a flag defers the request until the matching observer or
 * onActivityResumed fires.
 */
package com.garrilix.show.feed.helper

import android.app.Activity
import com.garrilix.common.app.ActivityStackManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.DayRecordUtil
import com.garrilix.show.feed.bean.MemberRedPageBean
import com.garrilix.show.feed.ui.dialog.MemberRedDialog
import com.garrilix.show.feed.viewmodel.MemberRedViewModel
import com.garrilix.show.video.util.SetType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppConfigHolder
import com.garrilix.common.bean.AppConfigBean
import unnamed.AppLogger
import unnamed.SingletonHolder
import unnamed.SpHelper

class MemberRedHelper private constructor() {


    companion object : SingletonHolder<MemberRedHelper>(::MemberRedHelper) {
        /**
         * A single lazily created MemberRedViewModel, held in the companion and shared by the
         * singleton; its live data is observed once in init.
         */
        private val vm by lazy {
            MemberRedViewModel()
        }
    }

    private var pendingDialogOnResume = false // 缓存：需要弹红包弹窗（等待应用前台）

    private var needsShowCheck: Boolean = false

    private val activityRef: KWeakReference<Activity> = KWeakReference()

    /**
     * Reads and writes go through the activityRef delegate, so the Activity is only reachable via
     * that reference.
     */
    private var mActivity: Activity? by activityRef

    /**
     * Volatile because the IO loop reads this while stopAppUseTiming and the threshold branch
     * write it from other threads.
     */
    @Volatile
    private var appUseStopped: Boolean = false // 是否停止应用停留时长统计

    /**
     * The enter_app_time config value the stored count belongs to; a mismatch on a tick resets the
     * count.
     */
    private var enterAppTime: Int? = null

    private var pendingDialogFromCheck = false // 缓存：检测到新用户，但应用在后台

    /**
     * Starting with appUseStopped true means no counting happens until statisticAppUseTime. With
     * enterAppTime 0, the first tick under a non-zero config resets the count. For example, with
     * config 60, the first tick stores 1.
     */
    init {
        observeAppState()
        appUseStopped = true
        enterAppTime = 0
    }


    private fun observeAppState() {

        // observeForever has no lifecycle owner, so these observers stay registered for the life
        // of the singleton.
        vm.redPageLiveData.observeForever {
            showMemberRedDialog(it)
        }

        //  监听应用前后台切换 → 恢复挂起的弹窗
        appViewModel.foregroundLiveData().observeForever { isForeground ->
            onPendingResumeChanged(isForeground)
        }

        //  监听 pendingCheck 变化 → 处理新用户弹窗
        appViewModel.pendingCheckLiveData().observeForever { pendingCheck ->
            onPendingCheckChanged(pendingCheck)
        }
    }

    private fun showMemberRedDialog(memberRedPageBean: MemberRedPageBean?) {
        // A null bean or an is_view_red other than true shows nothing, so a request may end
        // without a dialog.
        if (memberRedPageBean == null || memberRedPageBean.is_view_red != true) {
            return
        }
        // This prefers the Activity given to showDialog, falling back to the stack's current
        // Activity.
        val activity = if (getActivity() != null) {
            getActivity()
        } else {
            ActivityStackManager.getInstance<Activity>().currentActivity()

        }
        // Clearing it means a later response requested without an Activity uses the current one,
        // not a stale one.
        if (getActivity()!=null){
            setActivity(null)
        }
        if (activity != null) {
            MemberRedDialog.show(activity,memberRedPageBean)
        }

    }

    // 状态变化处理：补发因 App 前后台切换导致的挂起弹窗 + 新用户弹窗延迟触发
    private fun onPendingCheckChanged(pendingCheck: Boolean) {
        if (!pendingCheck) return
        // The flag set by checkEnterMine is consumed once; pendingCheck going true again without a
        // new check does nothing.
        if (pendingCheck && pendingDialogFromCheck) {
            pendingDialogFromCheck = false
            showDialog()
        }

    }

    private fun onPendingResumeChanged(isForeground: Boolean) {
        if (!isForeground) return
        // This resumes a request deferred by the usage timer or by onActivityResumed while
        // backgrounded.
        if (isForeground && pendingDialogOnResume) {
            pendingDialogOnResume = false
            showDialog()
        }
    }


    private fun getActivity(): Activity? = mActivity

    private fun setActivity(activity: Activity?) {
        mActivity = activity
    }


    // 统计App停留时长的协程任务
    fun statisticAppUseTime() {
        appUseStopped = false
        GlobalScope.launch(Dispatchers.IO) {
            while (!appUseStopped) {
                delay(1000)
                // The count read here is the value before this tick's increment. With
                // enter_app_time 60, the check passes when the read value is 60, which is the 61st
                // tick since the reset.
                var totalDuration = SpHelper.getInt("KEY_APP_USE_DURATION_AT_MEMBER", 0)

                val memberRule = AppConfigHolder.appConfig.member_rule ?: AppConfigBean.MemberRule()
                // If the configured seconds change, for example from 60 to 120, counting restarts
                // from 0 under the new value.
                if (memberRule?.enter_app_time != enterAppTime) {
                    // 停留时长配置变化 → 重置计数
                    enterAppTime = memberRule?.enter_app_time
                    totalDuration = 0
                } else {
                    // When this day-record check is false, today's date is stored under
                    // KEY_TEMP_APP_USE_TIME and the count restarts.
                    if (!DayRecordUtil.isRecordedToday(155)) {
                        val out = DayRecordUtil.getCurrentDate()
                        SpHelper.putString("KEY_TEMP_APP_USE_TIME", out)
                        totalDuration = 0
                    }

                }
                SpHelper.putInt("KEY_APP_USE_DURATION_AT_MEMBER", totalDuration + 1)

                // LiveData values and the dialog request are handled on the main thread.
                withContext(Dispatchers.Main) {

                    AppLogger.d("MemberRedHelper","statisticAppUseTime="+memberRule?.member_red_show_rule+"  "+memberRule.enter_app_time+"  "+totalDuration+"  "+DayRecordUtil.isRecordedToday(15)+"  "+memberRule.user_autotime_xrhb)
                    // All four must hold: a positive enter_app_time, the count reaching it, the
                    // day-record check with 15 being false, and user_autotime_xrhb equal to 1.
                    if ((memberRule?.enter_app_time?:0) > 0&&totalDuration >= memberRule.enter_app_time && !DayRecordUtil.isRecordedToday(15) && memberRule.user_autotime_xrhb == 1) {
                        // The timer stops before the date is stored, so the loop ends after this
                        // iteration whether the dialog shows now or is deferred.
                        appUseStopped = true
                        val out = DayRecordUtil.getCurrentDate()
                        SpHelper.putString("KEY_SHOW_MEMBER_RED_DIALOG_FOR_APP_USE", out)
                        if (appViewModel.foregroundLiveData().value == false) {
                            pendingDialogOnResume = true
                            return@withContext
                        }

                        // During a hold, the request waits for the next onActivityResumed rather
                        // than a foreground change.
                        if (appViewModel.holdDialogLiveData().value == true) {
                            needsShowCheck = true
                            return@withContext
                        }

                        showDialog()
                        return@withContext
                    }
                }
            }
        }
    }

    // 检测是否是新用户
    fun checkEnterMine() {
        val memberRule = AppConfigHolder.appConfig.member_rule ?: AppConfigBean.MemberRule()
        AppLogger.d(
            "MemberRedHelper",
            "checkEnterMine=" + memberRule?.member_red_show_rule + "  " + DayRecordUtil.isRecordedToday(
                14
            ) + "  " + memberRule.new_user_show_xrhb + "  " + AppConfigHolder.appConfig?.userData?.isNew + "  " + appViewModel.pendingCheckLiveData().value
        )
        // The dialog is requested only when the day-record check with 14 is false,
        // new_user_show_xrhb is 1 and isNew is 1. Today's date is stored under
        // KEY_SHOW_MEMBER_RED_DIALOG before the dialog shows.
        if (!DayRecordUtil.isRecordedToday(14) && memberRule.new_user_show_xrhb == 1 && AppConfigHolder.appConfig?.userData?.isNew == 1) {
            val out = DayRecordUtil.getCurrentDate()
            SpHelper.putString("KEY_SHOW_MEMBER_RED_DIALOG", out)
            // Only an explicit false defers; a null value falls through and requests the dialog
            // immediately.
            if (appViewModel.pendingCheckLiveData().value == false) {
                pendingDialogFromCheck = true
                return // 等待 App 重新触发  显示弹窗
            }
            getInstance().showDialog()
        }
    }

    // 在 Activity 恢复时检查是否有待补弹的弹窗
    fun onActivityResumed(activity: Activity) {
        if (!needsShowCheck) return
        needsShowCheck = false // 消费一次就清除
        // A backgrounded app hands the request to onPendingResumeChanged, which calls showDialog
        // without this Activity.
        if (appViewModel.foregroundLiveData().value == false) {
            pendingDialogOnResume = true
            return // 等待 App 重新触发 resume
        }
        showDialog(activity)
    }

    // 关闭奖励弹窗的次数
    fun checkCloseRewardDialog() {
        val memberRule = AppConfigHolder.appConfig.member_rule ?: AppConfigBean.MemberRule()
        var showCloseRewardDialogCount = SpHelper.getInt("KEY_CLOSE_REWARD_DIALOG_COUNT", 0)
        // For example, if the stored count is 3 and the day-record check is false, the count
        // resets to 0 and becomes 1, so the dialog can show. The next call makes it 2 and shows
        // nothing.
        if (!DayRecordUtil.isRecordedToday(16)) {
            val out = DayRecordUtil.getCurrentDate()
            SpHelper.putString("KEY_SHOW_MEMBER_RED_DIALOG_FOR_CLOSE_REWARD", out)
            showCloseRewardDialogCount = 0
        }
        showCloseRewardDialogCount++
        if (showCloseRewardDialogCount == 1) {
            if (memberRule.user_switch_xrhb == 1) {
                getInstance().showDialog()
            }
        }
        SpHelper.putInt("KEY_CLOSE_REWARD_DIALOG_COUNT", showCloseRewardDialogCount)
    }

    //设置成功
    fun checkSuccessSetUp(setType: SetType) {
        val memberRule = AppConfigHolder.appConfig.member_rule ?: AppConfigBean.MemberRule()
        // Each SetType keeps its own count under keySuccessKeyCount, and the when below gives it
        // its own date key and day-record number.
        var savePhotoCount = SpHelper.getInt(setType.keySuccessKeyCount, 0)
        var suerveKey = ""
        var koight = 0
        when (setType) {
            SetType.Wallpaper -> {
                suerveKey = "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_WALLPAPER"
                koight = 19
            }

            SetType.Save -> {
                suerveKey = "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_SAVE"
                koight = 20
            }

            SetType.Ring -> {
                suerveKey = "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_RING"
                koight = 18
            }

            SetType.Clock -> {
                suerveKey = "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_CLOCK"
                koight = 21
            }

            SetType.CallShow -> {
                suerveKey = "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_VIDEO"
                koight = 17
            }

            else -> return
        }
        if (!DayRecordUtil.isRecordedToday(koight)) {
            val out = DayRecordUtil.getCurrentDate()
            SpHelper.putString(suerveKey, out)
            savePhotoCount = 0
        }
        savePhotoCount++
        AppLogger.d(
            "MemberRedHelper",
            "checkSuccessSetUp=" + memberRule?.member_red_show_rule + "  " + savePhotoCount + "  " + memberRule.user_show_xrhb
        )
        // Only the first success of that type in a day can request the dialog, and only when
        // user_show_xrhb is 1.
        if (savePhotoCount == 1) {
            if (memberRule.user_show_xrhb == 1) {
                showDialog()
            }
        }
        SpHelper.putInt(setType.keySuccessKeyCount, savePhotoCount)
    }


    @Synchronized
    fun stopAppUseTiming() {
        // The loop sees this only at its next while check, so an iteration already past that check
        // still completes.
        appUseStopped = true
    }

    // 显示弹窗：记录 Activity 并请求红包数据
    fun showDialog(activity: Activity? = null) {
        // Passing null clears any earlier Activity, so showMemberRedDialog falls back to the
        // current one.
        setActivity(activity)
        vm.requestMemberRedPage()
    }

}
