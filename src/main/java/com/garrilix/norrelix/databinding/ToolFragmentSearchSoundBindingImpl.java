/*
 * Binds the search-sound layout to a SearchSoundViewModel and a click handler. Each setter or
 * LiveData change sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock, re-reads and re-registers only the LiveData whose bits
 * are set, and pushes the values into view visibility, the cursor and the search text. Click
 * listeners are ClickHandler objects tagged 1 and 2 that call back into _internalCallbackOnClick,
 * which routes each click to whatever handler is current at that moment.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.BR;
import com.garrilix.norrelix.R;

import unnamed.ClickHandler;

/**
 * Implements ClickHandler.Callback so both listeners share one dispatch method keyed by the id
 * each ClickHandler was built with.
 */
public class ToolFragmentSearchSoundBindingImpl extends ToolFragmentSearchSoundBinding implements ClickHandler.Callback {

    /**
     * No included layouts, so mapBindings resolves only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and given slots 5 to 10; slots 0 to 4 hold
     * the root and the four views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.clSearchEdit, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.imageView13, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.rvSoundHot, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener searchClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;

    /**
     * 11 is the size of the bindings array, one entry per index 0 to 10 used by the private
     * constructor.
     */
    public ToolFragmentSearchSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSearchSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one per LiveData slot registered in executeBindings
        // (0 showHot, 1 keyword, 2 showHistory, 3 searchLoading). Each bindings index must match
        // the slot from sViewsWithIds or the tagged view, or the cast fails.
        super(bindingComponent, root, 4
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[10]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to locate these views; setRootTag then
        // tags the root so the binding can be looked up from it.
        this.clContent.setTag(null);
        this.etSearch.setTag(null);
        this.ivBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvSound.setTag(null);
        setRootTag(root);
        // listeners
        searchClickListener = new ClickHandler(this, 2);
        // Ids 1 and 2 are what _internalCallbackOnClick switches on; both listener objects are
        // built once and reused across every rebind.
        backClickListener = new ClickHandler(this, 1);
        // Forces the first pass to run every branch of executeBindings, including listener
        // attachment.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 rather than OR-ing it in. Every branch mask in executeBindings
     * includes 0x40, so the next pass re-reads all LiveData and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set; executeBindings resets the flags to 0 at its start.
     */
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
     * Dispatches on the generated BR ids and returns false for an id this layout does not declare,
     * so the caller can tell the value was ignored; the casts throw ClassCastException for a value
     * of the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.norrelix.viewModel.SearchSoundViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.norrelix.fragment.ToolSearchSoundFragment.SearchClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x20, which appears in no mask of executeBindings, so the pass changes no view for
     * it. The new handler still takes effect, because _internalCallbackOnClick reads proxyClick on
     * each click.
     */
    @Override
    public void setClick(@Nullable com.garrilix.norrelix.fragment.ToolSearchSoundFragment.SearchClickHandler click) {
        this.proxyClick = click;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Sets flag 0x10, part of every expression mask (0x51, 0x52, 0x54, 0x58), so the next pass
     * re-reads all four LiveData from the new view model, or unregisters them when it is null.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.norrelix.viewModel.SearchSoundViewModel VM) {
        this.viewModel = VM;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration; slots 0 to 3 map to flags
     * 0x1, 0x2, 0x4 and 0x8. A true return makes the base class schedule a rebind, while unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState0((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelState2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelState3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState0(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelState0, int fieldId) {
        // Only BR._all marks the value dirty. Any other id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as slot 0, applied to the keyword LiveData with flag 0x2.
     */
    private boolean onChangeViewModelKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelState2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelState3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change arriving mid-pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmState0 = null;
        androidx.lifecycle.LiveData<java.lang.String> vmKeyword = null;
        java.lang.String vmKeywordGetValue = null;
        int ivBackViewVISIBLEViewGONE = 0;
        int clContentAndroidxDatabindingViewDataBindingSafeUnboxVmShowHotViewVISIBLEViewGONE = 0;
        int rvSoundAndroidxDatabindingViewDataBindingSafeUnboxVmShowHotViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmState3 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmState4 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmState0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmState3 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmState4 = false;
        // Reads viewModel once so a concurrent setViewModel cannot swap objects halfway through
        // the pass.
        com.garrilix.norrelix.viewModel.SearchSoundViewModel vm = viewModel;

        // 0x5f is the union of the four expression masks; when only the click flag 0x20 is set,
        // all reads are skipped.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 combines showHot (0x1), the view model (0x10) and invalidate-all (0x40).
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.getShowHot()
                        vmState0 = vm.getShowHot();
                    }
                    // Registering in slot 0 observes this LiveData and drops the observer on
                    // whatever object held the slot before; passing null only drops it, so a null
                    // view model stops updates.
                    updateLiveDataRegistration(0, vmState0);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getShowHot().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmState0 = androidx.databinding.ViewDataBinding.safeUnbox(vmState0 != null ? vmState0.getValue() : null);
                if((dirtyFlags & 0x51L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmState0) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getShowHot().getValue()) ? View.VISIBLE : View.GONE
                    clContentAndroidxDatabindingViewDataBindingSafeUnboxVmShowHotViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmState0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getShowHot().getValue()) ? View.GONE : View.VISIBLE
                    rvSoundAndroidxDatabindingViewDataBindingSafeUnboxVmShowHotViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmState0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x52 covers the keyword, the view model and invalidate-all; the text stays null when
            // the view model or its LiveData is null.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.getSearchKeyword()
                        vmKeyword = vm.getSearchKeyword();
                    }
                    updateLiveDataRegistration(1, vmKeyword);


                    if (vmKeyword != null) {
                        // read vm.getSearchKeyword().getValue()
                        vmKeywordGetValue = vmKeyword.getValue();
                    }
            }
            // 0x54 covers showHistory; a missing value unboxes to false, which hides the cursor.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.getShowHistory()
                        vmState3 = vm.getShowHistory();
                    }
                    updateLiveDataRegistration(2, vmState3);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getShowHistory().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmState3 = androidx.databinding.ViewDataBinding.safeUnbox(vmState3 != null ? vmState3.getValue() : null);
            }
            // 0x58 covers searchLoading; true shows ivBack, while false or null hides it with
            // GONE.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        // read vm.getSearchLoading()
                        vmState4 = vm.getSearchLoading();
                    }
                    updateLiveDataRegistration(3, vmState4);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getSearchLoading().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmState4 = androidx.databinding.ViewDataBinding.safeUnbox(vmState4 != null ? vmState4.getValue() : null);
                if((dirtyFlags & 0x58L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmState4) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getSearchLoading().getValue()) ? View.VISIBLE : View.GONE
                    ivBackViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmState4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: showHot posts true, onChangeViewModelState0 sets 0x1, and the branch above
        // yields clContent VISIBLE and rvSound GONE; a null view model or value unboxes to false
        // and gives the reverse.
        if ((dirtyFlags & 0x51L) != 0) {

            this.clContent.setVisibility(clContentAndroidxDatabindingViewDataBindingSafeUnboxVmShowHotViewVISIBLEViewGONE);
            this.rvSound.setVisibility(rvSoundAndroidxDatabindingViewDataBindingSafeUnboxVmShowHotViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.etSearch.setCursorVisible(androidxDatabindingViewDataBindingSafeUnboxVmState3);
        }
        // Only a full invalidation attaches listeners, and since the listener objects never
        // change, one attachment suffices. etSearch gets the id-1 listener, which calls
        // focusSearchInput, and ivBack gets the id-2 listener, which calls clearSearchText.
        if ((dirtyFlags & 0x40L) != 0) {

            this.etSearch.setOnClickListener(this.backClickListener);
            this.ivBack.setOnClickListener(this.searchClickListener);
        }
        // TextViewBindingAdapter.setText leaves the EditText untouched when its content already
        // matches, so writing the same keyword back does not reset the text or cursor.
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, vmKeywordGetValue);
        }
        // ivBack's visibility follows searchLoading alone.
        if ((dirtyFlags & 0x58L) != 0) {

            this.ivBack.setVisibility(ivBackViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.garrilix.norrelix.fragment.ToolSearchSoundFragment.SearchClickHandler click = proxyClick;



        // Any other source id does nothing, and a null handler turns either click into a no-op.
        switch(sourceId) {
            // Id 2 is searchClickListener, attached to ivBack.
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // click.clearSearchText()
                    click.clearSearchText();
                }
                break;
            }
            // Id 1 is backClickListener, attached to etSearch.
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // click.focusSearchInput()
                    click.focusSearchInput();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.getShowHot()
        flag 1 (0x2L): vm.getSearchKeyword()
        flag 2 (0x4L): vm.getShowHistory()
        flag 3 (0x8L): vm.getSearchLoading()
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(vm.getShowHot()) is false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(vm.getShowHot()) is true
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(vm.getSearchLoading()) is false
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(vm.getSearchLoading()) is true
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(vm.getShowHot()) is false
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.getShowHot()) is true
    flag mapping end*/
}
