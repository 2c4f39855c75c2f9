package unnamed

import android.content.Context

/** The folder a searched ringtone is downloaded to; the same place as the category lists use. */
object PathUtils {
    @JvmStatic
    fun getDir(context: Context, folder: String): String = StoragePathUtil.getDownloadDir(context, folder)
}
