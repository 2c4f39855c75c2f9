/*
 * Connects a page proxy and its Resource state to the included default-page binding, and leaves
 * the list and refresh views alone. Each setter stores a value, sets its dirty bit, announces the
 * change and requests a rebind. executeBindings later takes and clears all bits under the lock. It
 * pushes only the values whose own bit or the full-rebind bit is set into the included binding,
 * then runs that binding's pending work. Changes reported by the included binding come back
 * through onFieldChange and only mark a bit.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.show.BR;

/**
 * Binds the home-selected layout: a refresh-layout root, an inner ConstraintLayout holding the
 * included default page, and the list. The proxy and the page state are only forwarded to the
 * included layout.
 */
public class FragmentHomeSelectedBindingImpl extends FragmentHomeSelectedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four view slots in the mapped array. The include named here sits inside slot 1, and its
        // binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {2},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        // The list has an id but no expressions, so it is only looked up and exposed, as slot 3.
        sViewsWithIds.put(com.garrilix.show.R.id.rv_home_selected, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeSelectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeSelectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer id 0 for the included binding. Slot 0 is the
        // root refresh layout, so the root view comes from bindings[0].
        super(bindingComponent, root, 1
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Registers the included binding as a contained child, so its change notices reach
        // onFieldChange with local field id 0.
        setContainedBinding(this.layoutDefaultPage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clearing the tags removes the markers that were used to locate these views while
        // mapping.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones start value with the full-rebind bit 0x8, so the first
        // pass pushes both values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone hits both masks in executeBindings, because
                // 0x8 & 0xa and 0x8 & 0xc are both non-zero.
                mDirtyFlags = 0x8L;
        }
        // Cascades the reset so a full rebind also redraws the included page.
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.callback carries the proxy (the page) and BR.resource its state. Any other id
        // returns false so the caller can try another binding. A value of the wrong type throws
        // ClassCastException.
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
        this.pageViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 selects only the proxy push: 0x2 & 0xa is non-zero, while 0x2 & 0xc is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setResource(@Nullable com.garrilix.common.network.Resource<?> UserInfo) {
        this.userInfo = UserInfo;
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
        // Only whole-object changes count. Bit 0x1 is in neither push mask, so it only forces a
        // pass in which the included binding runs its own pending work.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Copying and clearing together under the lock means a setter that runs during the
            // pass sets fresh bits and schedules another pass, instead of being lost.
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.LazyLoadable pageVm = pageViewModel;
        com.garrilix.common.network.Resource<?> userInfo = this.userInfo;
        // Example: after setResource alone the bits are 0x4. Then 0x4 & 0xa is 0, so the proxy is
        // not pushed again, while 0x4 & 0xc is 4, so the resource is.
        if ((dirtyFlags & 0xa) != 0) {
            this.layoutDefaultPage.setProxy(pageVm);
        }
        if ((dirtyFlags & 0xc) != 0) {
            this.layoutDefaultPage.setResource(userInfo);
        }
        // Runs even when no local bit was set, so changes pending only in the included binding are
        // still applied.
        executeBindingsOn(layoutDefaultPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDefaultPage
        flag 1 (0x2L): pageViewModel
        flag 2 (0x4L): userInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
