/*
 * Binds the MemberRedDialog layout. The constructor locates ten views, clears the binding tags of
 * the root, closeImage and actionButton, and creates two click callbacks with source ids 1 and 2;
 * invalidateAll then schedules executeBindings, which attaches them. Clicks return through
 * _internalCallbackOnClick, which calls onPayClick or onCloseClick on the current listener. Dirty
 * flags under the instance lock track pending work: 0x2 for a full rebind and 0x1 for a new
 * listener.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.R;
import com.garrilix.show.feed.ui.dialog.MemberRedDialog;
import com.garrilix.show.BR;

import unnamed.ClickCallbackHandler;

public class DialogMemberRedBindingImpl extends DialogMemberRedBinding implements ClickCallbackHandler.ClickCallbackOwner {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven views are found by resource id, each with its slot in the bindings array, from iv_bg
     * at 3 up to tv_bottom_text at 9. Slots 0 to 2 are the tagged root, actionButton and
     * closeImage.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_info_bg, 5);
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.tv_try_time, 7);
        sViewsWithIds.put(R.id.tv_count_down, 8);
        sViewsWithIds.put(R.id.tv_bottom_text, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback5;
    private long mDirtyFlags = -1L;

    public DialogMemberRedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9, where 9 is the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogMemberRedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the base constructor's parameters: 3 iv_bg, 2 closeImage, 5
        // iv_info_bg, 9 bottom text, 8 count-down, 1 actionButton, 6 money, 4 title and 7
        // try-time.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8]
                , (ShapeTextView) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]);
        this.closeImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // mCallback6 carries id 2 and goes on closeImage (onCloseClick); mCallback5 carries id 1
        // and goes on actionButton (onPayClick).
        mCallback6 = new ClickCallbackHandler(this, 2);
        mCallback5 = new ClickCallbackHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setListener((MemberRedDialog.MemberRedClickHandler) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable MemberRedDialog.MemberRedClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            // This marks bit 0x1 as pending, but executeBindings ignores that bit. Clicks read
            // this.listener directly, so the new handler is used from the next click on.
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
        // Taking and clearing the flags in one locked step keeps a concurrent setListener or
        // invalidateAll from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeImage.setOnClickListener(mCallback6);
            this.actionButton.setOnClickListener(mCallback5);
        }
    }

    // Dispatches a click to the listener by the callback's source id
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listenerJavaLangObjectNull = false;
        // The local copy gives each click one consistent listener. With a null listener, or an id
        // other than 1 or 2, the click does nothing.
        MemberRedDialog.MemberRedClickHandler listener = this.listener;

        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onPayClick();
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onCloseClick();
                }
                break;
            }
        }
    }
}
