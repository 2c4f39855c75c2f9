package unnamed

import java.security.MessageDigest

/** A stable local file name for a url: the MD5 of the url in hex. */
object FileNameUtil {
    @JvmStatic
    fun getFileName(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}
