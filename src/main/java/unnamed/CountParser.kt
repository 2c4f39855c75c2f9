package unnamed

/** Reads a like/collect count from the server's text ("12", "1.2w"); text that is no number counts 0. */
object CountParser {
    @JvmStatic
    fun parseCount(text: String?): Int {
        val t = text?.trim().orEmpty()
        return when {
            t.endsWith("w") || t.endsWith("万") -> ((t.dropLast(1).toDoubleOrNull() ?: 0.0) * 10000).toInt()
            else -> t.toIntOrNull() ?: 0
        }
    }
}
