package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.show.BR;
import com.garrilix.show.R;

/** Binding of item_mine_ring: one saved ringtone, by its title. */
public class ItemMineRingBinding extends PlainBinding {
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private com.garrilix.show.feed.bean.MineRingListBean.Data.DataTwo item;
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

    public ItemMineRingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvTitle = root.findViewById(R.id.tv_title);
        invalidateAll();
    }

    @Nullable
    public com.garrilix.show.feed.bean.MineRingListBean.Data.DataTwo getItem() {
        return item;
    }

    public void setItem(@Nullable com.garrilix.show.feed.bean.MineRingListBean.Data.DataTwo item) {
        this.item = item;
        changed(BR.item);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.item) return false;
        setItem((com.garrilix.show.feed.bean.MineRingListBean.Data.DataTwo) value);
        return true;
    }

    @Override
    protected void bind() {
        tvTitle.setText(item == null ? null : item.getTitle());
    }
}
