package unnamed

import com.garrilix.common.app.App

/** The installed build: its version name, shown on the user pages. */
class BuildInfo private constructor(val build: String) {
    companion object {
        @JvmStatic
        fun get(): BuildInfo {
            val ctx = App.instance
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            return BuildInfo(info.versionName ?: "")
        }
    }
}
