package unnamed

import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import java.io.File

/** Makes an audio/video file the system ringtone: adds it to MediaStore as a ringtone and selects it. */
object RingtoneSetter {

    /** The tool flow's set: each type chosen in ToolSetSoundTypeDialog (SP IS_SOUND_TYPE_*) is set; false if none is or one fails. */
    @JvmStatic
    fun setRingtone(context: Context, path: String, name: String?): Boolean =
        mapOf("IS_SOUND_TYPE_RINGTONE" to RingtoneManager.TYPE_RINGTONE,
            "IS_SOUND_TYPE_NOTIFICATION" to RingtoneManager.TYPE_NOTIFICATION,
            "IS_SOUND_TYPE_TYPE_ALARM" to RingtoneManager.TYPE_ALARM)
            .filterKeys { SpHelper.getBoolean(it) }.values.map { set(context, path, name, it) }
            .let { it.isNotEmpty() && it.all { ok -> ok } }

    /** False without WRITE_SETTINGS, for a missing file or when the system refuses; type TYPE_ALARM or TYPE_NOTIFICATION sets that sound. */
    @JvmStatic @JvmOverloads
    fun set(context: Context, path: String, name: String?, type: Int = RingtoneManager.TYPE_RINGTONE): Boolean {
        val file = File(path)
        if (!file.exists() || !Settings.System.canWrite(context)) return false
        return try {
            val title = name ?: file.nameWithoutExtension
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                put(MediaStore.MediaColumns.TITLE, title)
                put(MediaStore.MediaColumns.MIME_TYPE, if (path.endsWith(".mp4")) "audio/mp4" else "audio/mpeg")
                put(when (type) {
                    RingtoneManager.TYPE_ALARM -> MediaStore.Audio.AudioColumns.IS_ALARM
                    RingtoneManager.TYPE_NOTIFICATION -> MediaStore.Audio.AudioColumns.IS_NOTIFICATION
                    else -> MediaStore.Audio.AudioColumns.IS_RINGTONE
                }, true)
                if (Build.VERSION.SDK_INT < 29) put(MediaStore.MediaColumns.DATA, path)
            }
            val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            if (Build.VERSION.SDK_INT >= 29) {
                context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, type, uri)
            true
        } catch (e: Exception) {
            AppLogger.log("RingtoneSetter", "set failed: $e")
            false
        }
    }
}
