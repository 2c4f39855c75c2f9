/*
 * Binds the SetPermissionDialog layout. The constructor locates five views, clears the binding
 * tags of the root, both buttons and an image view held only here, and creates three click
 * callbacks with source ids 1 to 3; invalidateAll then schedules executeBindings, which attaches
 * them. Clicks return through _internalCallbackOnClick, which calls onSettingClick, onCancel or
 * onConfirm on the listener current at that moment. Dirty flags, guarded by the instance lock,
 * mark 0x2 for a full rebind and 0x1 for a new listener.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.garrilix.show.R;
import com.garrilix.show.feed.ui.dialog.SetPermissionDialog;
import com.garrilix.show.BR;

import unnamed.ClickCallbackHandler;

public class DialogSetPermissionBindingImpl extends DialogSetPermissionBinding implements ClickCallbackHandler.ClickCallbackOwner {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tvContent is found by resource id, at slot 4. Slots 0 to 3 are the tagged root, the
     * image view, confirmButton and cancelButton.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvContent, 4);
    }

    @NonNull
    private final ShapeConstraintLayout mboundView0;
    /**
     * This is the image view at slot 1. The base class does not expose it, yet a click on it
     * reaches onSettingClick.
     */
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    private long mDirtyFlags = -1L;

    public DialogSetPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogSetPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeButton) bindings[2], (ShapeButton) bindings[3]
                , (TextView) bindings[4]);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Field names differ from the ids: mCallback11 has id 3 (onConfirm), mCallback9 has id 1
        // (onSettingClick) and mCallback10 has id 2 (onCancel).
        mCallback11 = new ClickCallbackHandler(this, 3);
        mCallback9 = new ClickCallbackHandler(this, 1);
        mCallback10 = new ClickCallbackHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags with 0x2, the bit executeBindings needs before it attaches
            // the click listeners.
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
        // This layout's variable is BR.click; any other id returns false.
        if (BR.click == variableId) {
            setListener((SetPermissionDialog.SetPermissionClickHandler) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable SetPermissionDialog.SetPermissionClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            // The 0x1 bit makes hasPendingBindings true, but executeBindings skips it. Clicks
            // still pick up the new listener because they read the field each time.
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
        synchronized (this) {
            // Reading and clearing the flags under the lock means a flag set at the same time
            // survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The pairings are: confirmButton with id 3 (onConfirm), cancelButton with id 2
            // (onCancel), and the image view with id 1 (onSettingClick).
            this.confirmButton.setOnClickListener(mCallback11);
            this.cancelButton.setOnClickListener(mCallback10);
            this.mboundView1.setOnClickListener(mCallback9);
        }
    }

    // Dispatches a click to the listener by the callback's source id
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listenerJavaLangObjectNull = false;
        // The local copy gives each click one listener value. A null listener, or an id outside 1
        // to 3, does nothing.
        SetPermissionDialog.SetPermissionClickHandler listener = this.listener;

        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSettingClick();
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onCancel();
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onConfirm();
                }
                break;
            }
        }
    }
}
