/*
 * Binds the MineConfirmDeleteDialog layout. The constructor locates four views, clears the tags of
 * the root and both buttons, and creates two click callbacks with source ids 1 and 2;
 * invalidateAll then schedules executeBindings, which attaches them to confirmButton and
 * cancelButton. A click comes back through _internalCallbackOnClick and reaches onConfirmClick or
 * onCancelClick on whatever listener is set at that moment.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.R;
import com.garrilix.show.feed.ui.dialog.MineConfirmDeleteDialog;
import com.garrilix.show.BR;

import unnamed.ClickCallbackHandler;

public class DialogMineConfirmDeleteBindingImpl extends DialogMineConfirmDeleteBinding implements ClickCallbackHandler.ClickCallbackOwner {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tv_title is found by resource id, at slot 3. Slots 0 to 2 are the tagged root,
     * confirmButton and cancelButton.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    @NonNull
    private final ShapeConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;
    private long mDirtyFlags = -1L;

    public DialogMineConfirmDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogMineConfirmDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeTextView) bindings[1], (ShapeTextView) bindings[2]
                , (AppCompatTextView) bindings[3]);
        this.mboundView0 = (ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // mCallback7 carries id 1 and is attached to confirmButton; mCallback8 carries id 2 and is
        // attached to cancelButton.
        mCallback8 = new ClickCallbackHandler(this, 2);
        mCallback7 = new ClickCallbackHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces all flags with 0x2, the only bit executeBindings acts on, and then
            // asks for a rebind so the click listeners are attached again.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true from construction until the first executeBindings, and again after
            // setListener, even though that pass changes no view.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // This layout's variable is BR.click; any other id returns false.
        if (BR.click == variableId) {
            setListener((MineConfirmDeleteDialog.MineConfirmDeleteClickHandler) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable MineConfirmDeleteDialog.MineConfirmDeleteClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            // The 0x1 bit only marks the change as pending; the dispatch below reads the listener
            // field on each click.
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
        // Reading and clearing the flags under the lock means a flag set at the same time is kept
        // for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback7);
            this.cancelButton.setOnClickListener(mCallback8);
        }
    }

    // Dispatches a click to the listener by the callback's source id
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listenerJavaLangObjectNull = false;
        // The local copy means each click uses one listener value. A null listener, or an id other
        // than 1 or 2, makes the click a no-op.
        MineConfirmDeleteDialog.MineConfirmDeleteClickHandler listener = this.listener;

        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onConfirmClick();
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onCancelClick();
                }
                break;
            }
        }
    }
}
