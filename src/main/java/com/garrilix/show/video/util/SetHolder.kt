/*
 * Applies a remote media URL, from a host Fragment, as a call-show video, a ringtone or alarm, or
 * a live wallpaper, or saves it. handleSetType dispatches to one of the set/save methods. Each of
 * these stores url and name, asks for storage permission, and then either reuses the file cached
 * under getDownloadDir or downloads it there. For call show and ringtone, missing write-settings
 * access first detours through a system screen whose result handler retries with the stored url,
 * name and ringType. attachFragment must run before anything else, because it sets the lateinit
 * context and fragment and registers the launchers; successes end in onSetSuccess, which persists
 * dataJson through SpHelper.
 */
package com.garrilix.show.video.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garrilix.common.app.App
import com.garrilix.common.dialog.OpenPermissDialog
import com.garrilix.common.service.LiveWallpaperService
import com.garrilix.common.service.PhoneVideoService.PhoneListenerService
import com.garrilix.common.utils.CallShowHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.FileUtils
import com.garrilix.common.utils.OkGoDownloadUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.feed.helper.MemberRedHelper
import com.garrilix.show.feed.ui.dialog.SetPermissionDialog
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment
import com.garrilix.show.video.ui.dialog.RingtoneDialog
import com.garrilix.show.video.ui.dialog.SetResultNewDialog
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions3.RxPermissions
import com.vector.update_app.HttpManager
import unnamed.AppLogger
import unnamed.EventTracker
import unnamed.FileNameUtil
import unnamed.DialogActionListener
import unnamed.SpHelper
import unnamed.RingtoneSetter
import unnamed.StringUtil
import java.io.File

/**
 * Holds per-request state (url, name, ringType, dataJson) that is read again when a system
 * settings screen or dialog returns, so one instance should serve one fragment.
 */
class SetHolder {

    /**
     * Written only by setCallShow2, setRing2 and setWallpaper2. The write-settings retries and
     * applyCallShow read it back.
     */
    var name: String? = null
        private set
    /**
     * Last requested URL. The write-settings result handlers read it to retry, and they return
     * silently while it is null.
     */
    private var url: String? = null
    val tag: String = "SetUtil"
    /**
     * Tags the startSetPermissActivity launch. onActivityResult reacts only to this code, so the
     * host fragment must forward its results there.
     */
    private val requestCode: Int = 100
    /**
     * Set by attachFragment. Touching it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context
    private lateinit var fragment: Fragment
    var callback: ResultCallback? = null
    private var tipsDialog: RewardTipsDialogFragment? = null
    private var permissDialog: OpenPermissDialog? = null
    /**
     * Payload persisted by onSetSuccess under the type's key. handleSetType replaces it and may
     * set it to null, in which case an empty string is stored.
     */
    private var dataJson: String? = ""
    /**
     * Only handleSetType writes this, and only to true. While it is true, onSetSuccess stores Ring
     * results under the RingDialog key instead of the Ring key.
     */
    private var ringDialogMode = false
    /**
     * Carries Ring versus Clock across the write-settings detour, so onRingSettingResult can retry
     * with the same type.
     */
    private var ringType: SetType = SetType.Ring

    /**
     * Every method has an empty default body, so implementers override only what they need. In
     * this class, applyCallShow calls onCallShowDone, applySetting calls onSetDone on success,
     * saveVideo calls onFileReady for a cached file, and onWallpaperResult calls onResult.
     */
    interface ResultCallback {
        fun onCallShowDone(success: Boolean, msg: String) {

        }
        fun onSetDone(success: Boolean, msg: String){
        }
        fun onFileReady(success: Boolean, filePath: String) {

        }
        fun onResult(success: Boolean, msg: String) {

        }
    }

    /**
     * Null until attachFragment. setCallShow2 and setRing2 dereference these launchers with !!.
     */
    internal var callShowLauncher: ActivityResultLauncher<Intent>? = null
    internal var ringLauncher: ActivityResultLauncher<Intent>? = null
    private var wallpaperLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Stops a second wallpaper launch while one is pending. toSystemSetWallpaper2 sets it;
     * onWallpaperResult or the exception path clears it.
     */
    private var wallpaperBusy = false

    fun attachFragment(fragment: Fragment) {
        RxPermissions(fragment)
        context = fragment.requireContext()
        this.fragment = fragment
        // Each launcher sends its system screen's result to its own handler, so the call-show and
        // ring retries never mix.
        callShowLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onCallShowSettingResult(result) }
        ringLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onRingSettingResult(result) }
        wallpaperLauncher = fragment.registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onWallpaperResult(result)
        }

    }

    /**
     * The result code is not consulted; the grant is read back from Settings.System.canWrite
     * instead. When access is granted, the whole setCallShow2 flow runs again, including the
     * storage permission request.
     */
    private fun onCallShowSettingResult(result: ActivityResult) {
        // Clears the in-progress flag that setCallShow2 raised before launching the settings
        // screen.
        App.instance.setSettingInProgress(false)
        val isGranted = Settings.System.canWrite(context)
        if (!isGranted) {
            ToastUtils.showToast("需要授权系统设置权限，才能来电秀哦")
            return
        }
        val u = url ?: return
        setCallShow2(u, name)
    }

    /**
     * Counterpart of onCallShowSettingResult for ringtones. The retry passes the type stored by
     * setRing2, so a Clock request that had to detour through write-settings stays a Clock request.
     */
    private fun onRingSettingResult(result: ActivityResult) {
        App.instance.setSettingInProgress(false)
        val isGranted = Settings.System.canWrite(context)
        if (!isGranted) {
            ToastUtils.showToast("需要授权系统设置权限，才能设置铃声哦")
            return
        }
        val u = url ?: return
        setRing2(u, name, ringType)
    }

    /**
     * Success needs both this package's live wallpaper service running and RESULT_OK. For example,
     * a user who backs out gets RESULT_CANCELED, which leads to the toast and onResult(false).
     */
    private fun onWallpaperResult(result: ActivityResult?) {
        App.instance.setSettingInProgress(false)
        // Cleared on both outcomes so a later attempt can launch again.
        wallpaperBusy = false
        val isLiveWallpaperSet =
            LiveWallpaperService.isLiveWallpaperRunning(context, context.packageName)
        if (isLiveWallpaperSet && result?.resultCode == Activity.RESULT_OK) {
            // Promotes the path that toSystemSetWallpaper2 saved just before launching to the
            // current-wallpaper key. A failure leaves the previous current path untouched.
            SpHelper.putString(
                "KEY_WALLPAPER_SAVE_PATH_CURRENT",
                SpHelper.getString("KEY_WALLPAPER_SAVE_PATH", "")
            )
            onSetSuccess(SetType.Wallpaper)
            callback?.onResult(true,"成功")
        } else {
            ToastUtils.showToast("壁纸还没有设置成功哦！")
            callback?.onResult(false,"失败")
        }
    }

    /**
     * url and name are stored before the empty check, so an empty url still overwrites the state
     * that the retry handlers read.
     */
    fun setCallShow2(url: String, name: String?) {
        this.url = url
        this.name = name
        if (StringUtil.isEmpty(url)) {
            ToastUtils.showToast("资源为空！")
            return
        }
        //如果未初始化则需要先初始化系统来电数据
        if (CallShowHelper.instance.needsCoreInit(context)) {
            PhoneListenerService.initSystemCallCore()
        }
        XXPermissions.with(fragment)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                // Nothing happens when the flag is false.
                override fun onGranted(permissions: List<String?>, z: Boolean) {
                    if (z) {
                        val canWriteResource = Settings.System.canWrite(context)
                        // Without write-settings access, the flow leaves for the system screen,
                        // and onCallShowSettingResult resumes it from the stored url and name.
                        if (!canWriteResource) {
                            App.instance.setSettingInProgress(true)
                            val intent = Intent(
                                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + context.packageName)
                            )
                            callShowLauncher!!.launch(intent)
                            return
                        }
                        // A cache hit and a download resolve to the same path, because
                        // downloadUrl2 saves into getDownloadDir under getFileNameFromUrl. A
                        // finished download is therefore found on the next call.
                        if (isVideoFileExist2(context, url)) {
                            Log.d(tag, "setCallShow() 来电视频 已存在")
                            applyCallShow(getCachedVideoPath(context, url))
                        } else {
                            Log.d(tag, "setCallShow() 开始下载来电视频")
                            downloadUrl2(
                                getDownloadDir(context),
                                url,
                                SetHolderSetCallShowOnGrantedClosure1x1(this@SetHolder),
                                SetHolderSetCallShowOnGrantedClosure1x2(this@SetHolder)
                            )
                        }
                    }
                }

                override fun onDenied(permissions: List<String?>, z: Boolean) {
                    // A true flag means permanent denial, which gets the dialog from
                    // showPermissionTip; any other denial only gets a toast.
                    if (z) {
                        // 权限被永久拒绝了
                        showPermissionTip(SetType.CallShow)
                    } else {
                        ToastUtils.showToast("需要授权使用存储权限，才能设置来电视频哦")
                    }
                }
            })
    }

    /**
     * The path is written and read back only for logging. The RingtoneSetter result is logged but
     * not checked, so onCallShowDone always reports true.
     */
    internal fun applyCallShow(filePath: String) {
        SpHelper.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", filePath)
        val savedPath = SpHelper.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH")
        Log.d(tag, "setCallShow2() called with: filePath = $filePath  保存后：$savedPath")
        // A null name leaves the previously saved call-show name in place.
        name?.let { SpHelper.putString("SET_CALL_SHOW_NAME", it) }
        val isSuccess = RingtoneSetter.set(context, filePath, name ?: "")
        Log.d(tag, "setCallShow()2 来电秀，来电铃声设置是否成功：$isSuccess")
        // Without CallShowHelper permission, onSetSuccess is skipped, so dataJson is not persisted
        // yet. onActivityResult records the success after the permission activity returns.
        if (!CallShowHelper.instance.isPermitted(context)) {
            showOpenPermissDialog()
            callback?.onCallShowDone(true, "成功")
        } else {
            callback?.onCallShowDone(true, "成功")
            onSetSuccess(SetType.CallShow)
        }
    }

    /**
     * Only the extension comes from the URL's last path segment; the base name is
     * FileNameUtil.getFileName of the whole URL. For example, "a/b/clip.mp4?t=1" cuts to
     * "a/b/clip.mp4", then to the segment "clip.mp4", giving ".mp4". A segment without a dot adds
     * no extension.
     */
    fun getFileNameFromUrl(videoUrl: String): String {
        var fileName = ""
        if (videoUrl.contains("?")) {
            // The query is cut off first, so a "/" inside it does not affect the name.
            fileName = videoUrl.substring(0, videoUrl.indexOf("?")).let { it.substring(it.lastIndexOf("/") + 1) }
        } else {
            fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length)
        }
        // 取文件后缀
        val dotIndex = fileName.lastIndexOf(".")
        val type_point = if (dotIndex >= 0) {
            fileName.substring(dotIndex)
        } else {
            ""
        }
        // The same URL string always maps to the same file name, which is what lets the cache
        // checks work.
        fileName = FileNameUtil.getFileName(videoUrl) + type_point
        return fileName;
    }

    /**
     * getDownloadDir already ends with a separator, so plain concatenation forms the path. Any
     * exception yields an empty string.
     */
    fun getCachedVideoPath(context: Context, videoUrl: String): String {
        try {
            var fileName = getFileNameFromUrl(videoUrl)
            val fileAbsolutePath =
                getDownloadDir(context) + fileName
            Log.d(tag, "getCachaVideoPath()  videoUrl = $videoUrl,fileAbsolutePath=$fileAbsolutePath")
            return fileAbsolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun deleteCachedFile(context: Context, soundName: String?, videoUrl: String?) {
        // From Android Q onwards with storage mounted, this also removes
        // Music/sound/<soundName>.mp3. A null soundName becomes the literal text "null" in that
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val soundUri = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC + "/sound/" + soundName + ".mp3"
            )
            if (soundUri.exists()) {
                soundUri.delete()
            }

        }
        // A null url is treated as an empty string. The results of both deletes are ignored.
        val file = File(getCachedVideoPath(context, videoUrl ?: ""))
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * All callers here pass getDownloadDir as dirPath, so downloaded files land where
     * getCachedVideoPath later looks. Both callbacks are optional, and progress is only logged.
     */
    fun downloadUrl2(dirPath: String, videoUrl: String, onSuccess: ((File) -> Unit)?, onFailure: (() -> Unit)?) {
        Log.d(tag, "downloadUrl() called with: dirPath = $dirPath, videoUrl = $videoUrl, onSuccess = $onSuccess, onError = $onFailure")

        val fileName = getFileNameFromUrl(videoUrl)
        // One OkGoDownloadUtil is created lazily and reused for every later download by this
        // holder.
        if (downloadUtil == null) {
            downloadUtil =
                OkGoDownloadUtil()
        }
        downloadUtil?.download(videoUrl, dirPath, fileName, object : HttpManager.FileCallback {
            override fun onBefore() {
                AppLogger.log(tag, "downFile onBefore")
            }

            override fun onProgress(progress: Float, totalSize: Long) {
                AppLogger.log(
                    tag,
                    "downFile onProgress progress = " + progress + " totalSize = " + totalSize
                )
            }

            override fun onError(error: String) {
                AppLogger.log(tag, "downFile onError" + error)
                onFailure?.invoke()
            }

            override fun onResponse(file: File) {
                AppLogger.log(
                    tag, "downFile ononResponse=" + file.absolutePath
                )
                onSuccess?.invoke(file)
            }

        })
    }

    /**
     * 判断视频是否存在
     */
    fun isVideoFileExist2(context: Context, videoUrl: String): Boolean {

        val fileAbsolutePath =
            getCachedVideoPath(context, videoUrl)
        Log.d(tag, "isVideoFileExist() called with: fileAbsolutePath = $fileAbsolutePath, \nvideoUrl = $videoUrl")
        // Existence is judged by the path alone.
        return FileUtils.fileExists(fileAbsolutePath)
    }

    /**
     * Example result: the public Downloads path followed by "/jlCallShow/". The trailing separator
     * is relied on by getCachedVideoPath.
     */
    fun getDownloadDir(context: Context): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .absolutePath + File.separator + "jlCallShow" + File.separator
    }


    /**
     * Unlike setCallShow2, the empty check comes first, so an empty url leaves the previous url,
     * name and ringType intact.
     */
    fun setRing2(url: String, name: String? = "", type: SetType = SetType.Ring) {
        if (StringUtil.isEmpty(url)) {
            ToastUtils.showToast("资源为空！")
            return
        }
        this.url = url
        this.name = name
        // Stored so that onRingSettingResult can retry a Clock request as Clock.
        this.ringType = type
        XXPermissions.with(fragment)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, z: Boolean) {
                    if (z) {
                        val canWriteResource = Settings.System.canWrite(context)
                        if (!canWriteResource) {
                            App.instance.setSettingInProgress(true)
                            val intent = Intent(
                                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + context.packageName)
                            )
                            ringLauncher!!.launch(intent)
                            return
                        }
                        if (isVideoFileExist2(context, url)) {
                            Log.d(tag, "铃声url：$url")
                            Log.d(tag, "setRing() 铃声已存在")
                            val fileAbsolutePath =
                                getCachedVideoPath(context, url)
                            // A null name is passed on as an empty string.
                            applySetting(fileAbsolutePath, name ?: "", type)
                        } else {
                            Log.d(tag, "setRing() 开始下载铃声")
                            downloadUrl2(
                                getDownloadDir(context), url,
                                SetHolderSetRingOnGrantedClosure1x1(this@SetHolder, url, name, type),
                                SetHolderSetRingOnGrantedClosure1x2(this@SetHolder)
                            )
                        }
                    }
                }

                override fun onDenied(permissions: List<String?>, z: Boolean) {
                    super.onDenied(permissions, z)
                    if (z) {
                        // 权限被永久拒绝了
                        showPermissionTip(SetType.Ring)
                    } else {
                        ToastUtils.showToast("需要授权使用存储、系统设置权限，才能设置铃声哦")
                    }
                }
            })
    }

    /**
     * The saved path and sound name are rewritten only when the path changes. Setting the same
     * file again with a new name therefore keeps the old stored name.
     */
    internal fun applySetting(fileAbsolutePath: String, name: String, type: SetType = SetType.Ring) {
        //更新铃声
        if (!TextUtils.equals(SpHelper.getString("KEY_RING_SAVE_PATH", ""),fileAbsolutePath)) {
            SpHelper.putString("KEY_RING_SAVE_PATH", fileAbsolutePath)
            SpHelper.putString("SET_SOUND_NAME", name)
        }
        val isSuccess: Boolean
        //设置铃声
        if (type == SetType.Ring) {
            Log.d(tag, "设置来电铃声：fileAbsolutePath = $fileAbsolutePath, name = $name, type = $type")
            isSuccess = RingtoneSetter.set(context, fileAbsolutePath, name)
        } else {
            Log.d(tag, "设置闹钟: fileAbsolutePath = $fileAbsolutePath, name = $name, type = $type")
            isSuccess = RingtoneSetter.set(context, fileAbsolutePath, name, android.media.RingtoneManager.TYPE_ALARM)
        }

        if (isSuccess) {
            // Success is reported as Ring even for an alarm, so a Clock result uses the Ring key
            // and the Ring message.
            onSetSuccess(SetType.Ring)
            callback?.onSetDone(true,"成功")
            Log.d(tag, "设置铃声或闹钟成功 called with: fileAbsolutePath = $fileAbsolutePath, name = $name, type = $type")
        } else {
            // On failure only a toast is shown; no callback is made.
            showFailureToast(SetType.Ring)
        }
    }

    /**
     * Unlike call show and ringtone, this path needs no write-settings access, only storage.
     */
    fun setWallpaper2(url: String, name: String?) {
        this.url = url
        this.name = name
        if (StringUtil.isEmpty(url)) {
            ToastUtils.showToast("资源为空！")
            return
        }

        XXPermissions.with(fragment)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, z: Boolean) {
                    if (z) {
                        if (isVideoFileExist2(context, url)) {
                            Log.d(tag,"setWallpaper() 壁纸已存在")
                            val fileAbsolutePath = getCachedVideoPath(context,url)
                            toSystemSetWallpaper2(fileAbsolutePath)
                        } else {
                            Log.d(tag,"setWallpaper() 开始下载壁纸")
                            downloadUrl2(
                                getDownloadDir(context),
                                url,
                                SetHolderSetWallpaperOnGrantedClosure1x1(this@SetHolder),
                                SetHolderSetWallpaperOnGrantedClosure1x2(this@SetHolder)
                            )
                        }
                    }
                }

                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    Log.d(tag,"onDenied() called with: permissions = $permissions, doNotAskAgain = $doNotAskAgain")
                    if (doNotAskAgain) {
                        // 权限被永久拒绝了
                        showPermissionTip(SetType.Wallpaper)
                    } else {
                        ToastUtils.showToast("需要授权使用存储权限，才能设置壁纸哦")
                    }
                }
            })
    }

    internal fun toSystemSetWallpaper2(filePath: String) {
        Log.d(tag, "toSystemSetWallpaper() called with: filePath = $filePath")
        if (wallpaperBusy) {
            ToastUtils.showToastLong("正在跳转到壁纸设置界面，请稍候~")
            return
        }
        try {
            wallpaperBusy = true
            // The path is saved before the launch so that onWallpaperResult can promote it. If
            // launching throws, every step is undone so a retry starts clean.
            SpHelper.putString("KEY_WALLPAPER_SAVE_PATH", filePath)
            App.instance.setSettingInProgress(true)
            // The launcher hands its result to onWallpaperResult, which clears the busy and
            // in-progress flags.
            WallpaperSetter.setLiveWallpaper(context, filePath, wallpaperLauncher)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            SpHelper.putString("KEY_WALLPAPER_SAVE_PATH", "")
            App.instance.setSettingInProgress(false)
            wallpaperBusy = false
        }
    }

    /**
     * Only url is stored, and name is left as it was. A cached file reports success with a custom
     * message and hands its path to onFileReady.
     */
    fun saveVideo(url: String) {
        this.url = url
        //先申请存储权限再下载
        XXPermissions.with(fragment)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, z: Boolean) {
                    if (z) {
                        if (isVideoFileExist2(context, url)) {
                            Log.d(tag, "download() 保存 已存在")
                            val videoPath = getCachedVideoPath(context, url)
                            onSetSuccess(SetType.Save,"已保存")
                            callback?.onFileReady(true, videoPath)
                        } else {
                            Log.d(tag, "download() 开始下载视频")
                            downloadUrl2(
                                getDownloadDir(context),
                                url,
                                SetHolderDownloadOnGrantedClosure1x1(this@SetHolder),
                                SetHolderDownloadOnGrantedClosure1x2(this@SetHolder)
                            )
                        }
                    }
                }

                override fun onDenied(permissions: List<String?>, z: Boolean) {
                    super.onDenied(permissions, z)
                    if (z) {
                        // 权限被永久拒绝了
                        showPermissionTip(SetType.Save)
                    } else {
                        ToastUtils.showToast("需要授权使用存储权限，才能保存视频哦")
                    }
                }
            })
    }

    //下载工具类
    private var downloadUtil: OkGoDownloadUtil? = null

    private fun showOpenPermissDialog() {
        // The dialog is created once and reused. It is shown again only when it is not already
        // showing, and its listener is replaced on every call.
        if (ClickUtils.shouldShowOpenPermission()){
            if(permissDialog==null){
                permissDialog = OpenPermissDialog.newInstance()
                permissDialog?.showDialog(fragment.childFragmentManager,"OpenPermissDialog", null)
            }else if(!permissDialog!!.isShowing){
                permissDialog?.showDialog(fragment.childFragmentManager,"OpenPermissDialog", null)
            }
            permissDialog?.setListener(object : DialogActionListener {
                override fun onConfirm() {
                    startSetPermissActivity()
                }

                override fun onCancel() {
                    Log.e("","")
                }

            })
        }
    }

    // 打开权限设置页
    internal fun startSetPermissActivity() {
        // The activity is looked up by name at run time, so a missing class throws
        // ClassNotFoundException here.
        val setPermissClass = Class.forName("com.norrelix.home.activity.SetPermissActivity")
        val intent = Intent(context, setPermissClass)
        // The result comes back through the fragment, so the host must forward it to
        // onActivityResult for requestCode to match.
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * The permissions default to storage and go to the dialog's closure. Types without a tip, such
     * as Clock or RingDialog, show nothing.
     */
    private fun showPermissionTip(
        type: SetType,
        vararg permissions: String = arrayOf(Permission.WRITE_EXTERNAL_STORAGE)
    ) {
        var tip: String? = null
        when (type) {
            SetType.CallShow -> tip = "需要授权使用存储权限，才能设置来电秀哦"
            SetType.Wallpaper -> tip = "需要授权使用存储权限，才能设置壁纸哦"
            SetType.Ring -> tip = "需要授权使用存储、系统设置权限，才能设置铃声哦"
            SetType.Save -> tip = "需要授权使用存储权限，才能，才能设置保存哦"
            else -> {}
        }
        if (tip == null) return
        val builder = XPopup.Builder(context)
        val interactionDialog =
            SetPermissionDialog(context, tip, block = SetHolderPermissionSettingDialogClosure(permissions))
        // The dialog is handed to the XPopup builder before show is called on the dialog itself.
        builder.asCustom(interactionDialog)
        interactionDialog.show()
    }

    /**
     * Types without a message, such as Clock or RingDialog, produce no toast.
     */
    internal fun showFailureToast(type: SetType) {
        var msg: String? = null
        when (type) {
            SetType.CallShow -> msg = "来电视频设置失败"
            SetType.Wallpaper -> msg = "壁纸设置失败"
            SetType.Ring -> msg = "铃声设置失败"
            SetType.Save -> msg = "保存失败"
            else -> {}
        }
        if (msg != null) {
            SetResultToast.showFailure(msg)
        }
    }

    private fun showSetSuccessDialog(reason: Int) {
        // Skipped when the fragment is invalid, so no dialog is built on a finishing activity.
        // Confirming reopens the permission activity.
        if (ClickUtils.shouldShowSuccessDialog() && !isFragmentInvalid) {
            val builder = XPopup.Builder(context)
            val dialog = SetResultNewDialog(context) { _, _ -> startSetPermissActivity() }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (this.requestCode == requestCode) {
            // If permission is still missing, the dialog offers the settings page again. Otherwise
            // the call-show success deferred by applyCallShow is recorded now.
            if (!CallShowHelper.instance.isPermitted(context)){
                showSetSuccessDialog(3)
            }else{
                onSetSuccess(SetType.CallShow)
            }
        }
    }

    /**
     * Stores dataJson under the key of the type; for Save it also reports the type to
     * MemberRedHelper.checkSuccessSetUp. Types with no default message (for example Clock or RingDialog) show no
     * toast and fire no event unless msg is given.
     */
    internal fun onSetSuccess(type: SetType, msg: String? = null) {
        var mSuccessMsg = msg
        if (type == SetType.Save) {
            MemberRedHelper.instance.checkSuccessSetUp(type)
        }
        // Both ring keys are cleared first, so after this only one of them holds the latest
        // dataJson, chosen by ringDialogMode.
        if (type == SetType.Ring) {
            //先清空之前缓存的数据，避免清除失败
            SpHelper.putString(SetType.Ring.keySuccessData, "")
            SpHelper.putString(SetType.RingDialog.keySuccessData, "")
            val key =
                if (ringDialogMode) SetType.RingDialog.keySuccessData else SetType.Ring.keySuccessData
            SpHelper.putString(key, dataJson ?: "")
        } else {
            SpHelper.putString(type.keySuccessData, dataJson ?: "")
        }

        // An empty message is treated like null and replaced by the type's default.
        if (mSuccessMsg == null || mSuccessMsg.isEmpty()) {
            mSuccessMsg = when (type) {
                SetType.CallShow -> "来电视频设置成功"
                SetType.Wallpaper -> "壁纸设置成功"
                SetType.Ring -> "铃声设置成功"
                SetType.Save -> "保存成功"
                else -> null
            }
        }


        if (mSuccessMsg != null) {
            // The event fires only together with a success toast.
            EventTracker.instance.onEvent(context,"appea_cgts")
            SetResultToast.showSuccess(mSuccessMsg)
        }
    }

    /**
     * Re-evaluated on every access. It throws if attachFragment has not run yet, because fragment
     * is lateinit.
     */
    val isFragmentInvalid: Boolean
        get() = fragment.activity == null || fragment.activity!!.isFinishing || fragment.activity!!.isDestroyed || !fragment.isAdded || fragment.isDetached

    fun handleSetType(setType: SetType, url: String, videoId: String?, dataJson: String?) {
        // Does nothing when ClickUtils.canSetRing refuses or the fragment is no longer usable.
        // dataJson is kept only for requests that pass this gate.
        if (!ClickUtils.canSetRing() || isFragmentInvalid) return
        this.dataJson = dataJson
        // RingDialog first asks the user for a concrete type, which comes back into this method
        // with the same url, name and dataJson.
        if (setType == SetType.RingDialog) {
            ringDialogMode = true
            showRingtoneDialog(url, videoId,dataJson)
            return
        }
        if (setType == SetType.Save) {
            saveVideo(url)
            return
        }
        // The tips dialog is created once and reused. Its click handler is replaced on each call,
        // so it always captures the current url and videoId, with videoId used as the name.
        if (tipsDialog == null) {
            tipsDialog = RewardTipsDialogFragment.newInstance()
        }
        tipsDialog?.setOnTipsClick { position: Int ->
            when (position) {
                SetType.CallShow.position -> setCallShow2(url, videoId)
                SetType.Wallpaper.position -> setWallpaper2(url, videoId)
                SetType.Ring.position -> setRing2(url, videoId)
                SetType.Clock.position -> setRing2(url, videoId, SetType.Clock)
                SetType.Save.position -> {
                    saveVideo(url)
                }
            }
        }
        // A Clock request preselects the Ring position in the dialog; the dialog is not shown
        // again while it is still visible.
        if (tipsDialog != null && tipsDialog?.isShowing != true) {
            val type = setType.position.let {
                if (it == SetType.Clock.position) {
                    SetType.Ring
                } else {
                    setType
                }
            }
            tipsDialog?.show(fragment.childFragmentManager, tag, type.position)
        } else {
            Log.d(tag, "DialogFragment还在显示")
        }
    }

    /**
     * name arrives as videoId in handleSetType, which later uses it as the item name.
     */
    fun showRingtoneDialog(url: String, name: String?, dataJson: String?) {
        RingtoneDialog.show(context) {
            handleSetType(it, url, name, dataJson)
        }
    }
}
