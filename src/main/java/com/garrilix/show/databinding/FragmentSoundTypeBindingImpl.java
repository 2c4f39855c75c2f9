/*
 * Binds the sound type layout and makes a click on shapeLayout call openSearch on the current
 * click handler. The constructor maps eight view slots, clears shapeLayout's tag, creates one
 * listener with id 1 and calls invalidateAll; the first executeBindings pass attaches that
 * listener. setClick flags and announces the change, while setViewModel only stores its argument.
 * mDirtyFlags, handled under synchronized(this) in the methods, decides whether a pass has work.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BR;
import com.garrilix.show.R;

public class FragmentSoundTypeBindingImpl extends FragmentSoundTypeBinding implements unnamed.BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // flTranslucent, flFragment and vpNews feed flTranslucent, flFragment and vpNews.
        // Slot 1, shapeLayout, is located by its tag instead of by id.
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.ivSearch, 3);
        sViewsWithIds.put(R.id.tvSearch, 4);
        sViewsWithIds.put(R.id.magicIndicator, 5);
        sViewsWithIds.put(R.id.vpNews, 6);
        sViewsWithIds.put(R.id.flFragment, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSoundTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 is shapeLayout, and 2 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSoundTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.shapeLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.BindingClickListener(this, 1);
        // Runs after mCallback1 is built, so the pass it schedules attaches a real listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4, the only bit executeBindings tests, so the next pass reattaches
                // mCallback1.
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
        // BR.vm and BR.click are the only ids accepted; any other id returns false and is left to
        // the caller.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.SoundTypeViewModel) variable);
        }
        else if (BR.click == variableId) {
            // A value of the wrong type for BR.click fails at this cast.
            setClick((com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SoundTypeViewModel Model) {
        // No dirty bit or requestRebind here, so storing a new model schedules no pass;
        // executeBindings does not read the model in any case.
        this.mViewModel = Model;
    }
    @Override
    public void setClick(@Nullable com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchClickHandler ClickHandler) {
        this.mClick = ClickHandler;
        synchronized(this) {
            // executeBindings ignores 0x2; the listener already attached reads mClick on each
            // click, so the new handler applies from the next click without rebinding, and
            // notifyPropertyChanged lets observers of BR.click see the change.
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
            // Taking and clearing the flags in one locked step keeps any flag set during this pass
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // For listeners
            this.shapeLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchClickHandler clickHandler = mClick;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // The handler is read once into a local, so a concurrent setClick cannot null it
        // between the check and the call.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // callbackArg_0 is not checked because mCallback1 is the only listener this binding
        // creates.
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.openSearch();
        }
    }

    // dirty bits: 0x2 click handler changed, 0x4 full rebind
    private long mDirtyFlags = -1L;
}
