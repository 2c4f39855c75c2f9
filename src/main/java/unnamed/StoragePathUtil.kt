package unnamed

import android.content.Context
import android.os.Environment
import java.io.File

/** Where downloaded ringtones are kept: the app's own Downloads folder, so no storage permission is needed. */
object StoragePathUtil {
    @JvmStatic
    fun getDownloadDir(context: Context, folder: String): String {
        val base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        val dir = File(base, folder)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}
