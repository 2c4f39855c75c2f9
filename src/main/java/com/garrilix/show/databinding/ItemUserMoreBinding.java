package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.show.BR;
import com.garrilix.show.R;

/** Binding of item_user_more: one entry of the drawer's list, by its text. */
public class ItemUserMoreBinding extends PlainBinding {
    @NonNull
    public final TextView tvText;
    @Nullable
    private com.garrilix.show.feed.bean.UserMoreBean.MoreItem item;


    public ItemUserMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvText = root.findViewById(R.id.tv_text);
        invalidateAll();
    }

    @Nullable
    public com.garrilix.show.feed.bean.UserMoreBean.MoreItem getItem() {
        return item;
    }

    public void setItem(@Nullable com.garrilix.show.feed.bean.UserMoreBean.MoreItem item) {
        this.item = item;
        changed(BR.item);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.item) return false;
        setItem((com.garrilix.show.feed.bean.UserMoreBean.MoreItem) value);
        return true;
    }

    @Override
    protected void bind() {
        tvText.setText(item == null ? null : item.getText());
    }
}
