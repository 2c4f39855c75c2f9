/*
 * Binds one home-selected list item: an icon loaded by ImageLoader2, plus a description and a like
 * count, all read from one HomeSelectedItem. setItem stores the item and sets flag 0x1, and
 * invalidateAll sets flag 0x2. executeBindings takes and clears the flags under the lock and, when
 * either flag is set, copies pic, des and like_num into the views. No field is observed, so
 * changes made inside an item after setItem reach the views only through another setItem or
 * invalidateAll.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;
import com.garrilix.show.R;

import unnamed.ImageLoader2;

/**
 * Has no includes; slots 0-3 are the tagged views, slot 4 the id-only card clRoot.
 */
public class ItemHomeSelectedBindingImpl extends ItemHomeSelectedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // clRoot has only an id, so it is found by id into slot 4; the other views are found by
        // tag.
        sViewsWithIds.put(R.id.clRoot, 4);
    }
    private final ConstraintLayout rootLayout;

    public ItemHomeSelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five slots: 0 root, 1 icon, 2 like count, 3 description, 4 card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeSelectedBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDescription.setTag(null);
        this.tvLikeNum.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first pass binds the views even if no item is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2; because executeBindings tests the mask 0x3, this
                // alone forces every view to rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.garrilix.show.feed.bean.HomeSelectedBean.HomeSelectedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garrilix.show.feed.bean.HomeSelectedBean.HomeSelectedItem Item) {
        // The item is stored before the flag is set and the rebind is requested, so
        // executeBindings reads the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPic = null;
        java.lang.String itemDes = null;
        // Read once into a local, so all three getters see the same item even if setItem runs at
        // the same time.
        com.garrilix.show.feed.bean.HomeSelectedBean.HomeSelectedItem item = this.mItem;
        java.lang.String itemLikeNum = null;

        // The mask 0x3 covers both flags. For example, right after construction the flags are 0x2,
        // and 0x2 & 0x3 = 0x2, so this block runs; with item still null, pic, des and like_num
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.pic
                    itemPic = item.getPic();
                    // read item.des
                    itemDes = item.getDes();
                    // read item.like_num
                    itemLikeNum = item.getLike_num();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever either flag is set, even when item is null. A null item therefore
            // clears both texts and hands ImageLoader2 a null pic along with the bg_img_default
            // drawable.
            ImageLoader2.loadImage(this.ivIcon, itemPic, AppCompatResources.getDrawable(this.ivIcon.getContext(), R.drawable.bg_img_default), 10);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, itemDes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeNum, itemLikeNum);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
