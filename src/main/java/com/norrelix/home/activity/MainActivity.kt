/*
 * Hosts the bottom-navigation home screen, pairing a pager of fragments with a menu built at
 * runtime in one of two layouts: five tabs with the feed pager when the stored money-tab flags are
 * set, otherwise four tabs with the video pager. Menu selections move the pager and pass through
 * onTabChanged, which reports one analytics event per distinct tab. initView wires bindings, the
 * pay fragment and update check, notifications, ads and a delayed permission request. The update
 * result returns through updateInfo in createObserver. The permission tips popup opened before the
 * request is dismissed when the result for request code 1000 arrives.
 */
package com.norrelix.home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.ad.msdk.presenter.AdInitializer
import com.garrilix.app.ext.setupFeedPager
import com.garrilix.app.ext.setupVideoPager
import com.garrilix.common.app.App
import com.garrilix.common.app.CommonApp
import com.garrilix.common.event.UpdateSecretEvent
import com.garrilix.common.service.PhoneVideoService.PhoneListenerService
import com.garrilix.common.utils.AppUpdater
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.DailyPromptUtil
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.PermissionUtils
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.configMenuItems
import com.garrilix.show.video.ui.dialog.ExitToRetainDialog
import com.garrilix.show.video.ui.fragment.DrawVideoFragment
import com.garrilix.show.video.ui.fragment.SoundTypeFragment
import com.garrilix.show.video.ui.fragment.UserFragment
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment
import com.garrilix.show.video.ui.fragment.VideoTypeFragment
import com.lxj.xpopup.XPopup
import com.norrelix.home.R
import com.norrelix.home.databinding.ActivityMainBinding
import com.norrelix.home.viewmodel.MainViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityInitHelper
import unnamed.Analytics
import unnamed.AgreementCallback
import unnamed.AppConfigLoader
import unnamed.DelayTask
import unnamed.DelayUtils
import unnamed.NotificationChannelHelper
import unnamed.NotificationHelper
import unnamed.SpHelper
import unnamed.VipPayLauncher

/**
 * Registered under this route path so it can be opened by path through ARouter.
 */
@Route(path = "/library_mvvm/MainActivity")
class MainActivity : BaseDbActivity<MainViewModel,ActivityMainBinding>(), NavigationBarView.OnItemSelectedListener, AgreementCallback {

    /**
     * Created in initView and used by onUpdateSecretEvent; it stays null until initView has run.
     */
    private var secretUpdateHelper: AppConfigLoader? = null
    /**
     * Held so onRequestPermissionsResult can dismiss the popup opened by showPermissionTips.
     */
    private var tipsPopup: PopupWindow? = null

    /**
     * Both flags are read once when the activity is constructed, so later changes to the stored
     * values take effect only on the next launch.
     */
    private var showMoneyTab :Boolean = SpHelper.getBoolean("IS_SHOW_MONEY_TAB")
    private var intentToMoneyTab :Boolean = SpHelper.getBoolean("IS_INTENT_TO_MONEY_TAB")
    
    // 当前激活的Tab索引
    private var currentTabIndex = -1
    
    // 初始化支付相关Fragment
    private fun initPayFragment() {
        //初始化付费VIP页面
        VipPayLauncher.showPayForVip(this, R.id.flPayContent)
        //请求版本更新信息
        mViewModel.checkUpdate(AppUtils.getVersionCode().toString())
    }
    
    // 初始化通知
    private fun initNotifications() {
        val notification = NotificationHelper.getInstance()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 24 the legacy setup is used. From API 26 channels are created first, because
        // notifications there need an existing channel.
        if (sdkInt >= 24) {
            if (sdkInt >= 26) {// 创建通知渠道
                NotificationChannelHelper.createChannels(this)
            }
            notification.initNotification(this, notificationManager)
        } else {
            notification.initLegacyNotification(this, notificationManager)
        }
    }
    
    // 处理Tab切换
    private fun onTabChanged(index: Int) {
        // currentTabIndex starts at -1, so the first selection, even of index 0, is always
        // handled. Reselecting the same index reports nothing twice.
        if (currentTabIndex == index) return
        
        currentTabIndex = index
        // Looks up the fragment by tag, e.g. "f2" for index 2. If no fragment has that tag, no
        // event is sent, but the index is still recorded.
        val tag = "f$index"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        
        // 根据当前的Fragment上报埋点
        when (fragment) {
            is VideoDetailsFragment -> {
                //埋点
                Analytics.getInstance().onEvent(App.instance, "mfld_homepage")
            }
            is VideoTypeFragment -> {
                //埋点
                Analytics.getInstance().onEvent(App.instance, "mfld_classification")
            }
            is DrawVideoFragment -> {
                //埋点
                Analytics.getInstance().onEvent(App.instance, "mfld_makemoney")
            }
            is SoundTypeFragment -> {
                //埋点
                Analytics.getInstance().onEvent(App.instance, "mfld_thebell")
            }
            is UserFragment -> {
                //埋点
                Analytics.getInstance().onEvent(App.instance, "mfld_Personalcenter")
            }
        }
    }


    /**
     * 创建观察者
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.updateInfo.observe(this, Observer {
            // Prompts only when update info exists, its version differs from the installed version
            // code, and the activity is still usable.
            if (it != null && it.version != AppUtils.getVersionCode() && !isActivityInvalid()) {
                AppUpdater().showUpdateFromActivity(this, it)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setClick(ClickProxy())
        mDatabind.setViewModel(mViewModel)

        secretUpdateHelper = AppConfigLoader(this)
        // A request to open the money tab forces the five-tab layout, so the jump below lands on
        // the feed pager.
        if (intentToMoneyTab) {
            showMoneyTab = true
        }

        // 初始化底部导航
        mDatabind.bottomNavigation.itemIconTintList = null

        // Registered before the menu is filled and before setSelectedItemId below, so that
        // programmatic selection also goes through onNavigationItemSelected and onTabChanged.
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)


        if (showMoneyTab){
            // moneyTabVisible is set only in this branch; the four-tab branch leaves it untouched.
            mViewModel.moneyTabVisible.value = true
            mDatabind.viewPager.setupFeedPager(this)
            mDatabind.bottomNavigation.menu.add(0,R.id.navigation_main,0,resources.getString(R.string.main_navigation_main))
            mDatabind.bottomNavigation.menu.add(0,R.id.navigation_second,0,resources.getString(R.string.main_navigation_second))
            // The middle (earn) tab, position 2, is the one the money-tab jump targets.
            mDatabind.bottomNavigation.menu.add(0,R.id.navigation_third,0,resources.getString(R.string.main_navigation_third))
            mDatabind.bottomNavigation.menu.add(0,R.id.navigation_four,0,resources.getString(R.string.main_navigation_four))
            mDatabind.bottomNavigation.menu.add(0,R.id.navigation_five,0,resources.getString(R.string.main_navigation_five))
            mDatabind.bottomNavigation.configMenuItems(R.id.navigation_main,R.id.navigation_second,R.id.navigation_third,R.id.navigation_four,R.id.navigation_five)
        }else{
            //初始化ViewPager
            mDatabind.viewPager.setupVideoPager(this)
            // In the four-tab layout the ids navigation_main to navigation_four map to pager
            // positions 0 to 3 in onNavigationItemSelected. navigation_third carries the fourth
            // title string and navigation_four the fifth.
            mDatabind.bottomNavigation.menu.add(0,R.id.navigation_main,0,resources.getString(R.string.main_navigation_main))
            mDatabind.bottomNavigation.menu.add(0,R.id.navigation_second,0,resources.getString(R.string.main_navigation_second))
            mDatabind.bottomNavigation.menu.add(0,R.id.navigation_third,0,resources.getString(R.string.main_navigation_four))
            mDatabind.bottomNavigation.menu.add(0,R.id.navigation_four,0,resources.getString(R.string.main_navigation_five))
            mDatabind.bottomNavigation.configMenuItems(R.id.navigation_main,R.id.navigation_second,R.id.navigation_third,R.id.navigation_four)
        }


        if (intentToMoneyTab) {
            // Moves the pager without animation, then selects the matching menu item, which
            // reports tab 2 through the listener.
            mDatabind.viewPager.setCurrentItem(2, false)
            mDatabind.bottomNavigation.setSelectedItemId(R.id.navigation_third)
        }

        // 调用ActivityInitHelper的静态方法进行初始化
        ActivityInitHelper.init(this)
        
        initPayFragment()
        initNotifications()
        initAd()
        
        requestPhonePermissions()
    }

    override fun layoutId(): Int = R.layout.activity_main

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Back does not leave directly: the app exits only from the dialog's callback.
            // Returning true consumes the key.
            XPopup.Builder(this).asCustom(ExitToRetainDialog(this) { CommonApp.getInstance().exitApp() }).show()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }


    /**
     * Each known id moves the pager to a fixed position, 0 to 4, and returns true so the item
     * shows as selected. Any other id returns false.
     */
    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_main -> {
                mDatabind.viewPager.setCurrentItem(0, false)
                onTabChanged(0)
                return true
            }
            R.id.navigation_second -> {
                mDatabind.viewPager.setCurrentItem(1, false)
                onTabChanged(1)
                return true
            }

            R.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                onTabChanged(2)
                return true
            }

            R.id.navigation_four -> {
                mDatabind.viewPager.setCurrentItem(3, false)
                onTabChanged(3)
                return true
            }

            R.id.navigation_five -> {
                mDatabind.viewPager.setCurrentItem(4, false)
                onTabChanged(4)
                return true
            }
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the request code used in requestPhonePermissions, so only that request closes
        // the tips popup, whatever the user chose.
        if (requestCode == 1000) {
            tipsPopup?.dismiss()
        }
    }


    override fun onConfigFailed(s: String?) {

    }

    override fun onConfigLoaded(code: Int, s: String?) {

    }

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        App.instance.setInBackground(false)
        // A non-empty stored value is a one-shot request to return to the first tab. It is cleared
        // to "" so the next resume does not jump again.
        val switchType = SpHelper.getString("SWITCH_MAIN_TYPE")
        if (TextUtils.isEmpty(switchType).not()) {
            mDatabind.viewPager.setCurrentItem(0, false)
            //选中第一页
            mDatabind.bottomNavigation.setSelectedItemId(R.id.navigation_main)
            SpHelper.putString("SWITCH_MAIN_TYPE", "")
        }

        val permissionUtils = PermissionUtils.getInstance()
        // The call listener core is set up only once every permission checked by PermissionUtils
        // is held; otherwise it is retried on each resume.
        if (permissionUtils.hasAllPermissions(this)) {
            PhoneListenerService.initSystemCallCore()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSecretEvent(event: UpdateSecretEvent?) {
        // Runs on the main thread through EventBus and reloads the config only while the activity
        // is usable.
        if (!isActivityInvalid()) {
            secretUpdateHelper?.requestConfig()
        }
    }

    /**
     * The lazy property holds an anonymous function, so showPermissionTips() invokes it. The popup
     * is rebuilt and reassigned to tipsPopup on each call.
     */
    private val showPermissionTips by lazy {
        fun() {
            // Skips showing when there is no window or the activity is finishing or invalid, since
            // the popup needs a live decor view.
            if (window == null || isFinishing || isActivityInvalid()) {
                return
            }
            try {
                val v = LayoutInflater.from(this).inflate(R.layout.window_permissions_tips, null)
                val textTv = v.findViewById<TextView>(R.id.textTv)
                textTv.setText("为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。")
                // The third argument makes the popup focusable.
                tipsPopup = PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                tipsPopup?.isTouchable = true
                // The interceptor returns false, so touches are handled normally by the popup.
                tipsPopup?.setTouchInterceptor(View.OnTouchListener { v, event -> false })
                // A transparent background drawable.
                tipsPopup?.setBackgroundDrawable(ColorDrawable(0x00000000))
                // Placed at the top, horizontally centred, 50 dp below the top of the decor view.
                tipsPopup?.showAtLocation(window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DeviceUtil.dpToPx(this, 50f))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    fun requestPhonePermissions() {
        // A daily gate decides whether to prompt at all; when it says no, nothing is scheduled.
        if (!DailyPromptUtil.shouldRequestPhonePermission()) {
            return
        }
        // Runs 6000 ms later, so the activity may have finished by then, hence the re-check
        // inside.
        DelayUtils.postDelayed(object : DelayTask() {
            override fun run() {
                if (isActivityInvalid() || isFinishing) {
                    return
                }
                val permissionsList = mutableListOf<String>()
                val isReadPhoneStateNeedRequest = ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                if (isReadPhoneStateNeedRequest) {
                    permissionsList.add(Manifest.permission.READ_PHONE_STATE)
                }
                val isWriteStorageNeedRequest = ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                if (isWriteStorageNeedRequest) {
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                DailyPromptUtil.shouldRequestPhonePermission()
                // Requests only the missing permissions. For example, if phone state is granted
                // but storage is not, the list holds one entry, the tips popup shows, and one
                // permission is requested with code 1000.
                if (permissionsList.size != 0) {
                    showPermissionTips()
                    requestPermissions(permissionsList.toTypedArray(), 1000)
                }
            }
        }, 6000L)
    }


    private fun initAd() {
        // In audit mode the ad SDK is never initialised.
        if (!App.instance.isAuditMode()) {
            AdInitializer.init(this)
        }
    }


    /**
     * Bound to the layout in initView; it has no members.
     */
    inner class ClickProxy {

    }


}
