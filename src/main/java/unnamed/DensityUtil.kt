package unnamed

import android.content.res.Resources

/** dp to px with the screen's density. */
object DensityUtil {
    private val density get() = Resources.getSystem().displayMetrics.density

    fun dpFloat(dp: Float): Float = dp * density

    fun dp(dp: Float): Int = (dpFloat(dp) + 0.5f).toInt()

    fun dp(dp: Int): Int = dp(dp.toFloat())

    fun dp2px(dp: Float): Int = dp(dp)

    fun dp2px(dp: Int): Int = dp(dp.toFloat())
}

/** The same conversion under the names other screens use. */
object SizeUtils {
    fun dp(dp: Float): Int = DensityUtil.dp(dp)

    fun dp2px(dp: Float): Int = DensityUtil.dp(dp)

    fun dp2px(dp: Int): Int = DensityUtil.dp(dp)

    fun dpToPx(dp: Int): Int = DensityUtil.dp(dp)
}

object DpUtils {
    fun dp2px(dp: Float): Int = DensityUtil.dp(dp)
}

object DisplayUtil {
    fun dp2px(dp: Int): Int = DensityUtil.dp(dp)
}

object DpConverter {
    fun dpToPx(dp: Int): Int = DensityUtil.dp(dp)
}

/** This many dp, in px. */
val Float.dp: Int get() = DensityUtil.dp(this)

val Int.dp: Int get() = DensityUtil.dp(this)
