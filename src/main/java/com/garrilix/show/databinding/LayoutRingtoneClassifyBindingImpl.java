/*
 * Builds the ringtone classify layout binding. All six icons and titles are found by id into slots
 * 1-6 and the root into slot 0, and the three titles are handed to the parent. setVariable accepts
 * vm and click, but executeBindings only takes and clears the dirty flags and writes nothing to
 * the views.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;
import com.garrilix.show.R;

public class LayoutRingtoneClassifyBindingImpl extends LayoutRingtoneClassifyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPhoneRingtone, 1);
        sViewsWithIds.put(R.id.tvPhoneRingtone, 2);
        sViewsWithIds.put(R.id.ivMsgRingtone, 3);
        sViewsWithIds.put(R.id.tvMsgRingtone, 4);
        sViewsWithIds.put(R.id.ivClockRingtone, 5);
        sViewsWithIds.put(R.id.tvClockRingtone, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutRingtoneClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutRingtoneClassifyBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the parent's order of clock, message, phone, which is the reverse
        // of the slot order: icons come from slots 5, 3, 1 and titles from slots 6, 4, 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag, and it marks a full rebind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // vm and click both return true, so a caller setting either id sees it accepted; any other
        // id returns false.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.RingtoneViewModel) variable);
        }
        else if (BR.click == variableId) {
            setHandler((com.garrilix.show.video.ui.fragment.RingtoneFragment.SearchClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.RingtoneViewModel ViewModel) {
    }
    public void setHandler(@Nullable com.garrilix.show.video.ui.fragment.RingtoneFragment.SearchClickHandler Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is routed here.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags is all this pass does, so hasPendingBindings is false
        // afterwards until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
