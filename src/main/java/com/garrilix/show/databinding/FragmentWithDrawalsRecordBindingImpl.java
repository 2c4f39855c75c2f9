/*
 * Binds the withdrawals-record screen: a constraint-layout root holding an included white title
 * bar, a RecyclerView and a ShapeTextView action button. Construction maps four slots, registers
 * the title bar as observed local field 0 and marks everything dirty. executeBindings then
 * attaches one click listener to the button and rebinds the title bar. That listener calls back
 * into _internalCallbackOnClick, which reads the current click handler at click time, so
 * setClickHandler only has to store the handler and raise a flag. Dirty state lives in mDirtyFlags
 * and is read and written under the instance lock.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.show.BR;

import unnamed.BindingClickListener;

public class FragmentWithDrawalsRecordBindingImpl extends FragmentWithDrawalsRecordBinding implements BindingClickListener.ClickCallback {

    /**
     * The slots used by mapBindings are: 0 the root, 1 the tagged action button, 2 the included
     * title bar binding and 3 the RecyclerView found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the four binding slots; setIncludes(0, ...) states that the view in slot 0
        // holds the title_bar_white include, and that include's binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"title_bar_white"},
                new int[] {2},
                new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        // rvRecord has an id but no tag, so it is located by id and stored in slot 3.
        sViewsWithIds.put(com.garrilix.show.R.id.rvRecord, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final @Nullable android.view.View.OnClickListener mCallback2;

    public FragmentWithDrawalsRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWithDrawalsRecordBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the local field count: the title bar binding is local field 0, which
        // onFieldChange routes to onChangeTitleBar.
        super(bindingComponent, root, 1
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            );
        // Registers the included title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags only served to find the views during mapBindings and are cleared once the
        // fields hold the views.
        this.mboundView0.setTag(null);
        this.tvWithdrawAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 1);
        // Runs as the last step of construction, so the first executeBindings pass attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x8 alone makes the next pass run the listener
                // setup.
                mDirtyFlags = 0x8L;
        }
        // The included title bar keeps its own dirty state, so it has to be invalidated
        // separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts too, even when this binding's own flags
        // are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than vm and click, so the caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel ViewModel) {
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment.ClickProxy ClickHandler) {
        // The handler is stored before the flag is raised, so the click callback sees it at once.
        // Flag 0x4 does not re-run the listener setup in executeBindings, because the listener
        // reads mClickHandler only when a click happens.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar observes with the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // Only a whole-binding change (BR._all) of the title bar sets flag 0x1; other field ids
        // return false and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies mClickHandler into a local before the null check, so a handler cleared between the
     * check and the call cannot cause a NullPointerException. sourceId and the view are not read,
     * so any click routed here calls closeAndRefresh; with no handler set, the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment.ClickProxy clickHandler = mClickHandler;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.closeAndRefresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset together under the lock, so changes flagged during
            // this pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only after invalidateAll (0x8), because it never changes; a
        // later setClickHandler sets 0x4 and skips this step.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvWithdrawAction.setOnClickListener(mCallback2);
        }
        // Runs on every pass, so the title bar rebinds whenever it has pending work, whichever
        // flags were set here.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
