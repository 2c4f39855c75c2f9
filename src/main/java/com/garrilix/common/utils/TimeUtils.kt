package com.garrilix.common.utils

/** Durations as count-down text. */
object TimeUtils {
    /** Formats millis by a pattern of mm (minutes), ss (seconds) and S (tenths), e.g. "mm:ss:S" gives 01:05:3. */
    @JvmStatic
    fun formatDuration(millis: Long, pattern: String): String {
        val ms = millis.coerceAtLeast(0)
        return pattern.replace("mm", "%02d".format(ms / 60000)).replace("ss", "%02d".format(ms / 1000 % 60))
            .replace("S", (ms / 100 % 10).toString())
    }
}
