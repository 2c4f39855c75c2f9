/*
 * Declares the views of a home-selected list item (card, icon, description, like count) and the
 * bindable HomeSelectedItem that a subclass copies into them. The subclass passes the views in
 * through the constructor and implements setItem.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.feed.bean.HomeSelectedBean;

public abstract class ItemHomeSelectedBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final ShapeTextView tvDescription;
    @NonNull
    public final ShapeTextView tvLikeNum;
    /**
     * Set only through the subclass's setItem; getItem returns the last item set, or null before
     * any.
     */
    @Bindable
    protected HomeSelectedBean.HomeSelectedItem mItem;
    /**
     * The subclass passes 0 local fields, so nothing here is observed for changes.
     */
    protected ItemHomeSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, AppCompatImageView ivIcon, ShapeTextView tvDescription, ShapeTextView tvLikeNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivIcon = ivIcon;
        this.tvDescription = tvDescription;
        this.tvLikeNum = tvLikeNum;
    }
    @Nullable
    public HomeSelectedBean.HomeSelectedItem getItem() {
        return mItem;
    }

    /**
     * Implementations store the item and schedule a rebind of the views.
     */
    public abstract void setItem(@Nullable HomeSelectedBean.HomeSelectedItem item);
}
