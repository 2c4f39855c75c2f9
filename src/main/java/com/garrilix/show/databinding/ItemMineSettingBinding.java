package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.show.BR;
import com.garrilix.show.R;

/** Binding of item_mine_setting: one settings row, by its title. */
public class ItemMineSettingBinding extends PlainBinding {
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private com.garrilix.show.feed.bean.MineBean.SettingItem item;


    public ItemMineSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvTitle = root.findViewById(R.id.tv_title);
        invalidateAll();
    }

    @Nullable
    public com.garrilix.show.feed.bean.MineBean.SettingItem getItem() {
        return item;
    }

    public void setItem(@Nullable com.garrilix.show.feed.bean.MineBean.SettingItem item) {
        this.item = item;
        changed(BR.item);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.item) return false;
        setItem((com.garrilix.show.feed.bean.MineBean.SettingItem) value);
        return true;
    }

    @Override
    protected void bind() {
        tvTitle.setText(item == null ? null : item.getTitle());
    }
}
