package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A TabLayout indicator: a rounded bar [width] px wide and [height] px high, centred under the tab. */
class TabIndicatorDrawable(private val width: Int, private val height: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF333333.toInt() }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val left = b.exactCenterX() - width / 2f
        val rect = RectF(left, b.bottom - height, left + width, b.bottom.toFloat())
        canvas.drawRoundRect(rect, height / 2, height / 2, paint)
    }

    override fun getIntrinsicHeight(): Int = height.toInt()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
