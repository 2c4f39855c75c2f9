package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.show.R;
import com.hjq.shape.view.ShapeTextView;

/** Binding of item_search_ranking: medal or rank number on a coloured badge, and the name. */
public class ItemSearchRankingBinding extends PlainBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvPosition;
    @NonNull
    public final ShapeTextView shapeView;
    @NonNull
    public final TextView tvName;

    public ItemSearchRankingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvPosition = root.findViewById(R.id.tv_position);
        shapeView = root.findViewById(R.id.shape_view);
        tvName = root.findViewById(R.id.tv_name);
    }
}
