package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day strings for once-a-day prompts. */
object TimeUtils {
    const val DATE_FORMAT = "yyyy-MM-dd"

    @JvmStatic
    fun millis2String(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
