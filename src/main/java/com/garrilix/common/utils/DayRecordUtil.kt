package com.garrilix.common.utils

import unnamed.SpHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Once-a-day marks: each record number names the stored key that holds the day it was last made. */
object DayRecordUtil {
    private val keys = mapOf(
        14 to "KEY_SHOW_MEMBER_RED_DIALOG",
        15 to "KEY_SHOW_MEMBER_RED_DIALOG_FOR_APP_USE",
        16 to "KEY_SHOW_MEMBER_RED_DIALOG_FOR_CLOSE_REWARD",
        17 to "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_VIDEO",
        18 to "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_RING",
        19 to "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_WALLPAPER",
        20 to "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_SAVE",
        21 to "KEY_SHOW_MEMBER_RED_DIALOG_FOR_SUCCESS_SET_CLOCK",
        155 to "KEY_TEMP_APP_USE_TIME",
    )

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** True when the record's key already holds today's date. */
    @JvmStatic
    fun isRecordedToday(record: Int): Boolean = SpHelper.getString(keys.getValue(record), "") == getCurrentDate()
}
