package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.show.BR;
import com.garrilix.show.R;

/** Binding of item_mine_call: one saved call-show video, by its name, with a slot for the ad shown among them. */
public class ItemMineCallBinding extends PlainBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final FrameLayout adContainer;
    @Nullable
    private Integer position;
    @Nullable
    private com.garrilix.show.feed.bean.MineCallListBean.CallItemBean item;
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

    @Nullable
    public Integer getPosition() {
        return position;
    }

    /** The row's place in the list, kept with the row. */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        changed(BR._all);
    }

    public ItemMineCallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvName = root.findViewById(R.id.tv_name);
        adContainer = root.findViewById(R.id.ad_container);
        invalidateAll();
    }

    @Nullable
    public com.garrilix.show.feed.bean.MineCallListBean.CallItemBean getItem() {
        return item;
    }

    public void setItem(@Nullable com.garrilix.show.feed.bean.MineCallListBean.CallItemBean item) {
        this.item = item;
        changed(BR.item);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.item) return false;
        setItem((com.garrilix.show.feed.bean.MineCallListBean.CallItemBean) value);
        return true;
    }

    @Override
    protected void bind() {
        tvName.setText(item == null ? null : item.getNm());
    }
}
