package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.app.App

/**
 * Opens the activities by their @Route paths. ARouter's runtime finds routes by scanning the APK's
 * dex files; here the paths of the @Route annotations are listed once.
 */
object RouteHelper {

    @JvmField val instance = this

    private val routes = mapOf(
        "/library_mvvm/HomeSplashActivity" to "com.norrelix.home.activity.HomeSplashActivity",
        "/library_mvvm/MainActivity" to "com.norrelix.home.activity.MainActivity",
        "/library_mvvm/ToolMainActivity" to "com.norrelix.home.activity.ToolMainActivity",
        "/library_mvvm/SetPermissActivity" to "com.norrelix.home.activity.SetPermissActivity",
        "/library_mvvm/SettingGuideActivity" to "com.garrilix.show.video.ui.activity.SettingGuideActivity",
        "/library_mvvm/VideoPlayActivity" to "com.garrilix.show.video.ui.activity.VideoPlayActivity",
        "/library_mvvm/ToolVideoPlayActivity" to "com.garrilix.norrelix.activity.ToolVideoPlayActivity",
    )

    fun navigate(path: String) = open(null, path, null, 0, -1)

    /** Starts the activity of [path]; from an activity with a request code for a result. */
    fun open(context: Context?, path: String, extras: Bundle?, flags: Int, requestCode: Int) {
        val from = context ?: App.instance
        val intent = Intent().setClassName(from, routes[path] ?: error("no route $path"))
        extras?.let { intent.putExtras(it) }
        intent.flags = if (from is Activity) flags else flags or Intent.FLAG_ACTIVITY_NEW_TASK
        if (from is Activity && requestCode >= 0) from.startActivityForResult(intent, requestCode)
        else from.startActivity(intent)
    }
}
