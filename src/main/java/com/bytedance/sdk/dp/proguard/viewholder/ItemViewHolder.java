/*
 * Holds one item view, caches its child views by id and offers chainable setters for text,
 * visibility, background, listeners and images. Every setter goes through findView, whose first
 * lookup of an id calls findViewById while later lookups reuse the cached view. bindData and
 * isLongClickable are hooks that MultiTypeAdapter calls after a click and as the last long-click
 * fallback; here they do nothing and return false.
 */
package com.bytedance.sdk.dp.proguard.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewCache;
    private View rootView;
    private Context context;

    public ItemViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        // Kept for the image loader in loadImage.
        this.context = context;
        rootView = itemView;
        viewCache = new SparseArray<>();
    }

    public static ItemViewHolder create(Context context, View view) {
        return new ItemViewHolder(context, view);
    }

    public static ItemViewHolder inflate(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ItemViewHolder(context, view);
    }

    public ItemViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public <T extends View> T findView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            // A missing id stores null, which SparseArray.get reads back as absent, so such ids
            // are searched again on each call.
            viewCache.put(id, view);
        }
        // Unchecked cast: a view of another type throws ClassCastException where the caller
        // assigns it, e.g. setText on an ImageView id.
        return (T) view;
    }

    public ItemViewHolder setTag(int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    public ItemViewHolder setVisible(int viewId, boolean visible) {
        // false gives GONE, so the view also stops taking space.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener longClickListener) {
        findView(viewId).setOnLongClickListener(longClickListener);
        return this;
    }

    public void bindData(int position, Object data) {
    }

    public boolean isLongClickable(int position, Object data) {
        return false;
    }

    public View getRootView() {
        return rootView;
    }

    public ItemViewHolder setBackgroundRes(int viewId, int resId) {
        findView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ItemViewHolder setText(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    public ItemViewHolder setTextRes(int viewId, int resId) {
        TextView textView = findView(viewId);
        textView.setText(resId);
        return this;
    }

    public ItemViewHolder loadImage(int imageViewId, String imageUrl, int w, int h) {
        ImageView imageView = findView(imageViewId);
        ImageRequest request = ImageLoader.with(context).load(imageUrl);
        request.tag("draw_video");
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        request.config(Bitmap.Config.RGB_565);
        request.placeholder(R.drawable.ttdp_grid_item_bg);
        request.centerCrop();

        // Both sizes must be positive to resize; otherwise fit() is requested.
        if (w > 0 && h > 0) {
            request.resize(w, h);
        } else {
            request.fit();
        }

        request.into(imageView);
        return this;
    }

    public ItemViewHolder setTextColor(int viewId, int color) {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public ItemViewHolder setTextSize(int viewId, float size) {
        TextView textView = findView(viewId);
        // The float overload of TextView.setTextSize takes scaled pixels (sp).
        textView.setTextSize(size);
        return this;
    }
}
