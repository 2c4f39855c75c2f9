/*
 * Completes the collect binding by mapping the root ConstraintLayout, the included tool_title_bar
 * binding, the recycler view and the fragment container. It then forwards invalidation, pending
 * checks, the lifecycle owner and execution to the title bar. Nothing from the view model reaches
 * a view, so this binding's own flags only mark that a pass is due. Each pass clears them and runs
 * the title bar's bindings.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.norrelix.BR;
import com.garrilix.norrelix.R;
import com.garrilix.norrelix.viewModel.MyCollectViewModel;

public class ToolFragmentMyCollectBindingImpl extends ToolFragmentMyCollectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the 4-slot bindings array. The root, index 0, includes tool_title_bar into slot
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"tool_title_bar"}, new int[]{1}, new int[]{com.example.library_mvvm.R.layout.tool_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // rvMyCollect fills slot 2 and flFragment fills slot 3, matching the constructor's casts.
        sViewsWithIds.put(R.id.rvMyCollect, 2);
        sViewsWithIds.put(R.id.flFragment, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolFragmentMyCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMyCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, slot 0, which onFieldChange treats as the title bar.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.example.library_mvvm.databinding.ToolTitleBarBinding) bindings[1]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[2]
            );
        // Makes this binding the title bar's container so that its rebind requests go through
        // here.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x4 and also invalidates the title bar, so both redo
                // their bindings.
                mDirtyFlags = 0x4L;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding's flags or the title bar have work left.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for BR.viewModel even though setViewModel stores nothing. Other ids return
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((MyCollectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyCollectViewModel ViewModel) {
        // the layout binds nothing from the view model
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner on so the title bar observes LiveData against the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((com.example.library_mvvm.databinding.ToolTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(com.example.library_mvvm.databinding.ToolTitleBarBinding TitleBar, int fieldId) {
        // Only BR._all sets bit 0x1. Returning true makes the base class request a rebind.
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
        // The flags are cleared without being read, because every pass does the same work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings each time this binding executes.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
