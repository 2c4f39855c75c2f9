/*
 * Binds the About Us layout. It locates the views once, attaches a click listener to each of three
 * text views, and sends each click to whatever AboutUsClickHandler is current. Setters and change
 * callbacks raise bits in dirtyFlags under a lock. executeBindings takes those bits, clears them
 * and then updates the views. The included title bar is a nested binding, and this binding
 * forwards invalidation, pending checks, rebinding and the lifecycle owner to it. Clicks read
 * clickHandler at the moment they happen, so a new handler never requires the listeners to be
 * attached again.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.garrilix.show.BR;

import unnamed.BindingClickListener;

public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nine slots, one for each view that mapBindings reaches. Slot 0 is the root, which
        // includes the title_bar layout, and that included layout lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
                , new String[]{"title_bar"}
                , new int[]{4}
                , new int[]{R.layout.title_bar});
        // Views found by resource id rather than through the layout take slots 5 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.shapeConstraintLayout, 5);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView13, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView14, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.tvVersion, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The id passed when each listener below is built matches a case in _internalCallbackOnClick:
     * 3 for logout, 2 for the privacy policy and 1 for the user agreement.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the nine-element array that the private constructor indexes. For
        // example, bindings[3] is the logout text view and bindings[4] is the included title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field slot. Slot 0 holds the title bar, and onFieldChange watches it.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[4]
                , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the tag each bound view carried from the layout once the view has been located.
        this.logoutView.setTag(null);
        this.privacyPolicyView.setTag(null);
        this.userAgreementView.setTag(null);
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 3);
        mCallback4 = new BindingClickListener(this, 2);
        mCallback2 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigns rather than ORs, so only bit 0x4 is left. That is the bit that makes
                    // executeBindings attach the click listeners.
                    dirtyFlags = 0x4L;
        }
        // The title bar keeps its own flags, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any raised bit here means a pass is owed, even if the title bar has nothing pending.
            if (dirtyFlags != 0) {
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
        boolean variableSet = true;
        // The handler is registered under the variable name click; any other
        // id returns false so callers know it was not taken.
        if (BR.click == variableId) {
            setClickHandler((com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 marks the handler as changed. executeBindings does not act on it, because
            // clicks read the field directly.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers under BR.click, the same id that setVariable accepts for this
        // handler.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object change of the title bar raises bit 0x1; a change reported for a
        // single field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A change that arrives during the pass
            // then raises fresh bits for the next pass instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the initial bit 0x4 attaches the listeners. For example, after setClickHandler the
        // copy is 0x2, this test fails and the listeners stay as they were.
        if ((dirtyFlags & 0x4L) != 0) {
            this.logoutView.setOnClickListener(mCallback3);
            this.privacyPolicyView.setOnClickListener(mCallback4);
            this.userAgreementView.setOnClickListener(mCallback2);
        }
        // The title bar is rebound on every pass, whatever the bits say.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids outside 1 to 3 match no case, and the click does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                // When no handler is set, a click on the user agreement text is dropped without
                // effect.
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.openUserAgreement();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.openPrivacyPolicy();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.show.video.ui.fragment.AboutUsFragment.AboutUsClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.logout();
                }
                break;
            }
        }
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the title bar the same owner, so both bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
