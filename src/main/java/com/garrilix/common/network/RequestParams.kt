package com.garrilix.common.network

import android.os.Build
import android.provider.Settings
import com.garrilix.common.app.App
import unnamed.UserInfoManager

/** The headers and form fields of the app's requests. */
object RequestParams {

    /**
     * withUser sends the user's id and device, so the server answers for this user; cache asks
     * the client to keep the answer (CacheResponseInterceptor).
     */
    @JvmStatic
    fun buildHeader(withUser: Boolean, cache: Boolean): Map<String, String> {
        val header = HashMap<String, String>()
        header["platform"] = "android"
        header["os_version"] = Build.VERSION.SDK_INT.toString()
        header["version"] = appVersion()
        if (withUser) {
            header["uid"] = UserInfoManager.getInstance().getUserId() ?: ""
            header["device_id"] = Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }
        if (cache) header["HEADER"] = "NemoCacheResponse"
        return header
    }

    private fun appVersion(): String = try {
        App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun commonParams(): Map<String, String> = hashMapOf("timestamp" to (System.currentTimeMillis() / 1000).toString())

    @JvmStatic
    fun listParams(page: String, count: String): Map<String, String> = commonParams() + mapOf("px" to page, "ps" to count)

    @JvmStatic
    fun targetParams(categoryId: String, page: String, count: String): Map<String, String> =
        listParams(page, count) + ("id" to categoryId)

    @JvmStatic
    fun searchParams(picCate: String, page: String, count: String): Map<String, String> =
        listParams(page, count) + ("word" to picCate)

    @JvmStatic
    fun videoParams(categoryId: String, id: String, isAppCallShow: String): Map<String, String> =
        commonParams() + mapOf("id" to categoryId, "vedio_id" to id, "is_app_call_show" to isAppCallShow)

    @JvmStatic
    fun valueParams(vararg pairs: Pair<String, String>): Map<String, String> = commonParams() + pairs
}
