package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.show.BR;
import com.garrilix.show.R;

/** Binding of item_mine_wallpaper: one saved wallpaper video, by its name. */
public class ItemMineWallpaperBinding extends PlainBinding {
    @NonNull
    public final TextView tvName;
    @Nullable
    private com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2 item;
    @Nullable
    private Integer itemId;

    @Nullable
    public Integer getItemId() {
        return itemId;
    }

    /** The adapter's itemId, kept with the row. */
    public void setItemId(@Nullable Integer itemId) {
        this.itemId = itemId;
        changed(BR._all);
    }

    public ItemMineWallpaperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvName = root.findViewById(R.id.tv_name);
        invalidateAll();
    }

    @Nullable
    public com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2 getItem() {
        return item;
    }

    public void setItem(@Nullable com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2 item) {
        this.item = item;
        changed(BR.item);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.item) return false;
        setItem((com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2) value);
        return true;
    }

    @Override
    protected void bind() {
        tvName.setText(item == null ? null : item.getNm());
    }
}
