/*
 * Concrete binding for the sound-type layout, which has no binding expressions. It locates the
 * views by id, tags the root, and its binding pass only resets the dirty flags. Dirty-flag
 * tracking still runs, so hasPendingBindings and rebind scheduling behave as in any other binding.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.BR;
import com.garrilix.norrelix.R;

public class ToolFragmentSoundTypeBindingImpl extends ToolFragmentSoundTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold the views looked up by id and slot 0 is the root layout, hence the
        // array size of 4 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.flFragment, 2);
        sViewsWithIds.put(R.id.rvVideoType, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolFragmentSoundTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSoundTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange is never handed a slot to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single flag 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Returns true for the viewModel and click ids this layout declares and false for any other
     * id; the casts throw if the value has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.norrelix.viewModel.SoundTypeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.norrelix.fragment.ToolSoundTypeFragment.MoreToggle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.norrelix.viewModel.SoundTypeViewModel VM) {
    }
    @Override
    public void setClick(@Nullable com.garrilix.norrelix.fragment.ToolSoundTypeFragment.MoreToggle click) {
    }

    /**
     * With nothing to apply, clearing the flags is the whole pass; afterwards hasPendingBindings
     * returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
