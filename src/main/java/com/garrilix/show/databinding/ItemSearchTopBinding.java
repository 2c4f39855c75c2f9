package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.show.R;

/** Binding of item_search_top: one classification picture, which the adapter loads. */
public class ItemSearchTopBinding extends PlainBinding {
    @NonNull
    public final ImageView ivImage;

    public ItemSearchTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        ivImage = root.findViewById(R.id.iv_image);
    }
}
