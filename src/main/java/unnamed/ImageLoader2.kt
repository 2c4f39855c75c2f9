package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads a picture into an image view with rounded corners, showing the placeholder meanwhile. */
object ImageLoader2 {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, radius: Int) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
            .transform(CenterCrop(), RoundedCorners(maxOf(1, (radius * view.resources.displayMetrics.density).toInt()))).into(view)
    }
}

