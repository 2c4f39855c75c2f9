/*
 * Pushes a page proxy and its Resource state into the included default page of the profile screen,
 * while the other views are only located by id. Each setter stores its value, sets a dirty bit,
 * announces the change and requests a rebind. executeBindings takes and clears the bits under the
 * lock and forwards only the values whose bit, or the full-rebind bit, is set. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the included binding so the two act as
 * one.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.show.BR;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the swipe-refresh root, 1 the inner ConstraintLayout holding the
        // include, 2 the included binding, and 3 to 7 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {2},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.fl_status_bar, 3);
        sViewsWithIds.put(com.garrilix.show.R.id.iv_more, 4);
        sViewsWithIds.put(com.garrilix.show.R.id.siv_head_img, 5);
        sViewsWithIds.put(com.garrilix.show.R.id.tv_user_name, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.iv_red, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so the image
        // and text views come from slots 4, 7, 5 and 6.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Without this registration, the included binding's changes would not reach onFieldChange
        // as local field 0.
        setContainedBinding(this.layoutDefaultPage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Clears the marker tag on the root so the view is not mistaken for an unmapped one later.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones start value with 0x8, so the first pass pushes both
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and is part of both masks in executeBindings.
                mDirtyFlags = 0x8L;
        }
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first; the included binding is asked only when none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding works with the same owner as this one.
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.callback sets the proxy (the page) and BR.resource its state. Unknown ids return
        // false.
        if (BR.callback == variableId) {
            setProxy((com.garrilix.common.network.LazyLoadable) variable);
        }
        else if (BR.resource == variableId) {
            setResource((com.garrilix.common.network.Resource<?>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxy(@Nullable com.garrilix.common.network.LazyLoadable ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 selects the proxy push: 0x2 & 0xa is non-zero, while 0x2 & 0xc is 0.
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under BR.callback, the same id that setVariable maps to this
        // setter.
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setResource(@Nullable com.garrilix.common.network.Resource<?> UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x4 selects only the resource push.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.resource);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only BR._all changes are taken. Other field ids return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is in neither push mask. It only forces a pass in which
                    // executeBindingsOn applies the included page's own work.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under one lock means bits set by a setter during the pass start
            // a new pass instead of vanishing.
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.LazyLoadable pageVm = mViewModel;
        com.garrilix.common.network.Resource<?> userInfo = mUserInfo;
        // Example: setProxy then setResource before any pass gives 0x6. Both masks hit, so both
        // values are pushed in one pass. A null value is pushed as null.
        if ((dirtyFlags & 0xa) != 0) {
            this.layoutDefaultPage.setProxy(pageVm);
        }
        if ((dirtyFlags & 0xc) != 0) {
            this.layoutDefaultPage.setResource(userInfo);
        }
        // Runs every pass, so work pending only in the included page is applied, including when
        // only bit 0x1 was set.
        executeBindingsOn(layoutDefaultPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDefaultPage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): userInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
