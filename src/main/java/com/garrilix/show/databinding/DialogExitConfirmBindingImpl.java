/*
 * Binds the exit-confirm dialog layout. The constructor locates the views, clears their binding
 * tags and creates three click callbacks, each carrying a source id; invalidateAll then schedules
 * executeBindings, which attaches those callbacks to the views. A click comes back through
 * _internalCallbackOnClick, which reads the current listener and calls the matching method. Dirty
 * flags, guarded by the instance lock, record pending work: 0x2 for a full rebind and 0x1 for a
 * new listener.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.garrilix.show.R;
import com.garrilix.show.BR;
import com.garrilix.show.video.ui.dialog.ExitConfirmDialog;

import unnamed.ClickCallbackHandler;

public class DialogExitConfirmBindingImpl extends DialogExitConfirmBinding implements ClickCallbackHandler.ClickCallbackOwner {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvYHQ, 5);
    }

    @NonNull
    private final ShapeConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public DialogExitConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array. Slots 0 to 3 hold the views the layout tags for
        // binding, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogExitConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeButton) bindings[2], (ShapeButton) bindings[3]
                , (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field names and source ids do not line up: mCallback3 carries id 2 (onVipClick),
        // mCallback1 carries id 3 (onCloseClick) and mCallback2 carries id 1 (onExitClick).
        mCallback3 = new ClickCallbackHandler(this, 2);
        mCallback1 = new ClickCallbackHandler(this, 3);
        mCallback2 = new ClickCallbackHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets only the 0x2 bit and drops any pending 0x1 bit; executeBindings treats 0x2
            // as the cue to attach the click listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // This layout's variable is BR.click; any other id returns false and changes nothing.
        if (BR.click == variableId) {
            setListener((ExitConfirmDialog.ClickHandler) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ExitConfirmDialog.ClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            // The 0x1 bit marks the change as pending, but executeBindings acts only on 0x2, so no
            // view is touched. The new listener takes effect because each click reads
            // this.listener when it happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a flag set by another thread during
        // this pass is either seen now or kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor the flags are 0x2, so the three listeners are attached. After a
        // lone setListener the flags are 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(mCallback3);
            this.secondaryButton.setOnClickListener(mCallback1);
            this.contentLayout.setOnClickListener(mCallback2);
        }
    }

    // Dispatches a click to the listener by the callback's source id
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listenerJavaLangObjectNull = false;
        // The local copy gives one click a single listener value even if setListener runs at the
        // same time. A null listener, or an id other than 1 to 3, makes the click a no-op.
        ExitConfirmDialog.ClickHandler listener = this.listener;

        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onExitClick();
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onVipClick();
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onCloseClick();
                }
                break;
            }
        }
    }
}
