package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads pictures into image views through Glide. */
public class ImageLoader {
    public static void load(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }
}
