/*
 * Binds the SMS verification layout and wires its two clickable text views, tvGetCode and tvLogin,
 * to the click handler held in mHandler. The constructor maps the layout into eleven view slots,
 * builds one listener per view and calls invalidateAll, whose executeBindings pass attaches both
 * listeners. A click then reaches _internalCallbackOnClick, which picks the handler method by
 * listener id. mDirtyFlags, read and written under synchronized(this) by the methods, decides
 * whether a pass has any work.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BR;
import com.garrilix.show.R;

public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding implements unnamed.BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 have no id entry here; they are filled from tagged views, with the root at
        // slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.textView10, 4);
        sViewsWithIds.put(R.id.textView12, 5);
        sViewsWithIds.put(R.id.etPhone, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.textView13, 8);
        sViewsWithIds.put(R.id.etCode, 9);
        sViewsWithIds.put(R.id.view3, 10);
    }
    // dirty bits: 0x2 click handler changed, 0x4 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both listeners are built once; a click reads mHandler only when it happens, so replacing the
     * handler needs no new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentSmsVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: etPhone is slot 6 and etCode slot 9, as sViewsWithIds maps them.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.bar.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.BindingClickListener(this, 1);
        mCallback2 = new unnamed.BindingClickListener(this, 2);
        // Called after both listeners exist, so the pass it schedules attaches real listeners
        // rather than null.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.vm and BR.click returns false; a value of the wrong class for a
        // known id throws ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.SMSVerificationViewModel) variable);
        }
        else if (BR.click == variableId) {
            setHandler((com.garrilix.show.video.ui.fragment.SMSVerificationFragment.VerifyClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SMSVerificationViewModel Model) {
    }
    @Override
    public void setHandler(@Nullable com.garrilix.show.video.ui.fragment.SMSVerificationFragment.VerifyClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings ignores 0x2, so the rebind requested below leaves the listeners as
            // they are; the new handler is used from the next click.
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets its bit for a later pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listeners: dirtyFlags of 0x2 alone gives 0x2 & 0x4 = 0
        // and skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            // For listeners
            this.tvGetCode.setOnClickListener(mCallback1);
            this.tvLogin.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // callbackArg_0 is the id given to each BindingClickListener: 1 for mCallback1 on
        // tvGetCode, 2 for mCallback2 on tvLogin; other ids do nothing, and a null mHandler makes
        // either click a no-op.
        switch(callbackArg_0) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.SMSVerificationFragment.VerifyClickHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.requestVerificationCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.SMSVerificationFragment.VerifyClickHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.submitVerification();
                }
                break;
            }
        }
    }
}
