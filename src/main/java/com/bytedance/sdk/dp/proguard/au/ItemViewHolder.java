/*
 * Row view holder that caches child views by id and offers chainable setters for text, visibility,
 * tags, listeners and images. MultiItemAdapter binds a BaseItem through bindItem, which remembers
 * it so recycle can report back to that same item.
 */
package com.bytedance.sdk.dp.proguard.au;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.bs.ImageLoader;
import com.bytedance.sdk.dp.proguard.bs.ImageRequest;

import java.util.List;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Last bound model; stays null until the first bind, so recycling an unbound holder does
     * nothing.
     */
    private BaseItem item;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public Object getTag(int id) {
        return findView(id).getTag();
    }

    public ItemViewHolder setTag(int id, Object obj) {
        findView(id).setTag(obj);
        return this;
    }

    public ItemViewHolder setTextSize(int id, float size) {
        ((TextView) findView(id)).setTextSize(size);
        return this;
    }

    public ItemViewHolder loadImage(int id, String url, int width, int height) {
        ImageView img = (ImageView) findView(id);
        ImageRequest request = ImageLoader.with(itemView.getContext())
                .load(url);
        request.tag("draw_video");
        request.config(Bitmap.Config.RGB_565);
        request.placeholder(R.drawable.ttdp_grid_item_bg);
        request.prepare();
        // A fixed size is requested only when both dimensions are positive; otherwise the image is
        // sized to fit its view.
        if (width > 0 && height > 0) {
            request.size(width, height);
        } else {
            request.fit();
        }
        request.into(img);
        return this;
    }

    public void bindItem(BaseItem item, int position, List<Object> payloads) {
        if (item == null) {
            return;
        }
        this.item = item;
        // No payloads means a full bind through bindView; otherwise the item's payload path runs,
        // which by default also does a full bind.
        if (payloads == null || payloads.isEmpty()) {
            item.bindView(this);
        } else {
            item.bindWithPayloads(this, payloads);
        }
    }

    public ItemViewHolder setText(int id, String txt) {
        ((TextView) findView(id)).setText(txt);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Lookups are cached per id. An id that is not found stores null, which SparseArray reads
        // as absent, so it is searched again on the next call. The cast is unchecked, so a wrong
        // view type fails at the caller.
        View ret = views.get(id);
        if (ret == null) {
            ret = itemView.findViewById(id);
            views.put(id, ret);
        }
        return (T) ret;
    }

    public ItemViewHolder setVisible(int id, boolean display) {
        // Hidden views use GONE, so they take no layout space.
        findView(id).setVisibility(display ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setOnClickListener(int id, View.OnClickListener l) {
        findView(id).setOnClickListener(l);
        return this;
    }

    public void recycle() {
        if (item == null) {
            return;
        }
        item.onRecycled(this);
    }

    public ItemViewHolder setTextColor(int id, int color) {
        ((TextView) findView(id)).setTextColor(color);
        return this;
    }
}
