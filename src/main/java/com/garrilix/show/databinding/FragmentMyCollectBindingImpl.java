/*
 * Binds the my-collect fragment layout, whose only child binding is the included title bar; the
 * view model is stored but feeds no view. Construction maps the inflated views into three slots,
 * registers the title bar as a contained binding and invalidates everything. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the title bar, which
 * keeps its own state in step with this binding, and executeBindings itself only clears the local
 * flags before running the title bar's bindings.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.show.BR;

public class FragmentMyCollectBindingImpl extends FragmentMyCollectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: index 0 is the root ConstraintLayout, 1 holds the included title_bar
        // binding, and 2 is the list found through its rvMyCollect id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"title_bar"}
            , new int[] {1}
            , new int[] {com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.rvMyCollect, 2);
    }


    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentMyCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMyCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot (0), which onFieldChange uses for the title bar.
        super(bindingComponent, root, 1
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[1]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[2]
            );
        // Makes the title bar a child of this binding, so its rebind requests are routed through
        // this one.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the local bits first, then asks the title bar, which keeps flags of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.MyCollectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.MyCollectViewModel ViewModel) {
        // stored; no view in this layout reads the view model
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0x1; executeBindings clears that bit
        // without reading it, because the title bar's work is done by executeBindingsOn.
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
        // No view here depends on a flag, so the pass just resets mDirtyFlags and then runs the
        // title bar's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
