/*
 * Binds the sound search layout to its view model: four LiveData values drive the search edit's
 * text and cursor and the visibility of three views, and taps on the edit and the clear icon go to
 * the click handler. Setters and LiveData change callbacks set bits in mDirtyFlags under the lock.
 * executeBindings takes the bits, re-reads and re-registers only the LiveData whose bit or the
 * view model's bit is set, and then applies only the matching view updates. The constructor maps
 * ten views, creates two click listeners and calls invalidateAll to schedule the first full pass.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BR;

import unnamed.BindingClickListener;

public class FragmentSearchSoundBindingImpl extends FragmentSearchSoundBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions take slots 5 to 9. Slots 0 to 4 are root, searchEdit,
        // ivClear, clContent and rvSoundSearch, ten in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.titleBar, 5);
        sViewsWithIds.put(com.garrilix.show.R.id.clSearchEdit, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.ivSearch, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.tvTitle, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.rvSoundHot, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentSearchSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSearchSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per observed LiveData: showHotList 0, searchWord 1,
        // showSearchResult 2, isLoading 3.
        super(bindingComponent, root, 4
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[9]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // mapBindings found these views by their binding tags; the tags are cleared once each view
        // is held in a field.
        this.clContent.setTag(null);
        this.searchEdit.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSoundSearch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 drops every other bit, and that bit alone still selects every
                // block in executeBindings, because each mask includes it.
                mDirtyFlags = 0x40L;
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
        // Any id other than vm or click returns false, which tells the caller the variable is not
        // part of this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.SearchSoundViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.show.video.ui.fragment.SearchSoundFragment.SearchClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SearchSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every LiveData mask, so a new view model re-reads and re-registers
            // all four LiveData; for example, 0x10 & 0x51 = 0x10, which is non-zero.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.show.video.ui.fragment.SearchSoundFragment.SearchClickHandler Handler) {
        this.mClick = Handler;
        synchronized(this) {
            // Bit 0x20 is in no mask in executeBindings; the listeners read mClick when tapped, so
            // the new handler applies to the next tap without a pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to the dirty bit 1 << id, from 0 giving 0x1 up to 3 giving 0x8,
        // matching the ids passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowHotList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowSearchResult((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowHotList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowHotList, int fieldId) {
        // A LiveData change arrives with BR._all; this sets the bit and returns true, which asks
        // the base to schedule a pass, while other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchWord(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchWord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearchResult(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSearchResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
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
        // The bits are read and cleared under one lock, so a change during this pass sets new bits
        // and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once for the whole pass, so a setViewModel call during the pass
        // is picked up by the next pass.
        com.garrilix.show.video.viewmodel.SearchSoundViewModel viewModel = this.mViewModel;
        // Each apply step below uses only values computed in the block with the same mask, so
        // these defaults are never applied unless that block ran.
        java.lang.String viewModelSearchWordGetValue = null;
        boolean viewModelShowSearchResultGetValue = false;
        int clContentVisibility = 0;
        int rvSearchResultVisibility = 0;
        int ivClearVisibility = 0;

        // 0x5f covers every bit except the handler's 0x20, so a pass caused only by setClick skips
        // all reads.
        if ((dirtyFlags & 0x5fL) != 0) {

            // For example, a showHotList change sets 0x1, so 0x1 & 0x51 runs this block and later
            // only the clContent and rvSoundSearch step; the other three masks give zero.
            if ((dirtyFlags & 0x51L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowHotList = null;
                if (viewModel != null) {
                    // read viewModel.showHotList
                    viewModelShowHotList = viewModel.getShowHotList();
                }
                // Moves local field 0's observation to this LiveData and drops the previous one
                // when the view model changed; a null LiveData just unregisters.
                updateLiveDataRegistration(0, viewModelShowHotList);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHotList.getValue())
                boolean viewModelShowHotListGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHotList != null ? viewModelShowHotList.getValue() : null);
                if (viewModelShowHotListGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                // read viewModel.showHotList.getValue() ? View.VISIBLE : View.GONE
                clContentVisibility = ((viewModelShowHotListGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showHotList.getValue() ? View.GONE : View.VISIBLE
                rvSearchResultVisibility = ((viewModelShowHotListGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x52L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelSearchWord = null;
                if (viewModel != null) {
                    // read viewModel.searchWord
                    viewModelSearchWord = viewModel.getSearchWord();
                }
                updateLiveDataRegistration(1, viewModelSearchWord);

                // Without a LiveData the text stays null, which leaves the edit empty when
                // applied.
                if (viewModelSearchWord != null) {
                    // read viewModel.searchWord.getValue()
                    viewModelSearchWordGetValue = viewModelSearchWord.getValue();
                }
            }

            if ((dirtyFlags & 0x54L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSearchResult = null;
                if (viewModel != null) {
                    // read viewModel.showSearchResult
                    viewModelShowSearchResult = viewModel.getShowSearchResult();
                }
                updateLiveDataRegistration(2, viewModelShowSearchResult);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSearchResult.getValue())
                viewModelShowSearchResultGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchResult != null ? viewModelShowSearchResult.getValue() : null);
            }

            if ((dirtyFlags & 0x58L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(3, viewModelIsLoading);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                boolean viewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if (viewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // read viewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
                ivClearVisibility = ((viewModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Click listeners are set only on a full pass, and the constructor's invalidateAll
        // guarantees the first one.
        if ((dirtyFlags & 0x40L) != 0) {
            this.searchEdit.setOnClickListener(mCallback3);
            this.ivClear.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.searchEdit.setCursorVisible(viewModelShowSearchResultGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The adapter skips setting text that equals what the edit already shows, so
            // re-reading the same word does not move the user's cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, viewModelSearchWordGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.ivClear.setVisibility(ivClearVisibility);
        }
        // Each apply step reads only values from its own block above, so the order of these steps
        // does not matter.
        if ((dirtyFlags & 0x51L) != 0) {
            this.clContent.setVisibility(clContentVisibility);
            this.rvSoundSearch.setVisibility(rvSearchResultVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.SearchSoundFragment.SearchClickHandler handler = this.mClick;
                // mClick is copied to a local before the null check, so the check and the call see
                // one value; with no handler the tap does nothing.
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.focusSearchInput();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.SearchSoundFragment.SearchClickHandler handler = this.mClick;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.clearSearchText();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showHotList
        flag 1 (0x2L): viewModel.searchWord
        flag 2 (0x4L): viewModel.showSearchResult
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): handler
        flag 6 (0x40L): null
    flag mapping end*/
}
