package unnamed

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads images into views with Glide: a URL, file or resource id as the model, cropped to fill,
 * plain, with rounded corners (radius in px) or as a circle. Nothing is loaded for a missing
 * context or a finished activity.
 */
object ImageLoader {

    private fun usable(context: Context?): Boolean =
        context != null && !(context is Activity && (context.isFinishing || context.isDestroyed))

    @JvmStatic
    fun load(context: Context?, model: Any?, view: ImageView) {
        if (usable(context)) Glide.with(context!!).load(model).into(view)
    }

    @JvmStatic
    fun loadImage(context: Context?, model: Any?, view: ImageView) = load(context, model, view)

    @JvmStatic
    fun loadImage(context: Context?, model: Any?, view: ImageView, radius: Int) = loadRoundImage(context, model, view, radius)

    @JvmStatic
    fun loadResImage(context: Context?, resId: Int, view: ImageView) = load(context, resId, view)

    @JvmStatic
    fun loadRoundImage(context: Context?, model: Any?, view: ImageView, radius: Int) {
        if (!usable(context)) return
        Glide.with(context!!).load(model).transform(CenterCrop(), RoundedCorners(maxOf(radius, 1))).into(view)
    }

    @JvmStatic
    fun loadRadiusImage(context: Context?, model: Any?, view: ImageView, radius: Int) = loadRoundImage(context, model, view, radius)

    @JvmStatic
    fun loadCornerImage(context: Context?, model: Any?, view: ImageView, radius: Int) = loadRoundImage(context, model, view, radius)

    @JvmStatic
    fun loadRounded(context: Context?, model: Any?, view: ImageView, radius: Int) = loadRoundImage(context, model, view, radius)

    @JvmStatic
    fun loadRound(context: Context?, model: Any?, view: ImageView, radius: Int) = loadRoundImage(context, model, view, radius)

    @JvmStatic
    fun loadCircleImage(context: Context?, model: Any?, view: ImageView) {
        if (usable(context)) Glide.with(context!!).load(model).transform(CircleCrop()).into(view)
    }

    @JvmStatic
    fun loadCircle(context: Context?, model: Any?, view: ImageView) = loadCircleImage(context, model, view)
}
