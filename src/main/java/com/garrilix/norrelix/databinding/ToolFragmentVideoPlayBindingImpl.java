/*
 * Binds this FrameLayout-rooted layout to a VideoPlayViewModel and a ToolVideoDetailsFragment.
 * Each binding pass turns two LiveData<Boolean> values into the visibility of playButton and
 * playImage, and a full refresh attaches click listeners that forward clicks to the fragment.
 * Setters and LiveData callbacks OR bits into mDirtyFlags under a lock and request a rebind;
 * executeBindings takes and clears those bits and refreshes only the matching views. Bits 0x1 and
 * 0x2 are the signal and flag LiveData, 0x4 the view model, 0x8 the fragment and 0x10 a full
 * refresh.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.R;
import com.garrilix.norrelix.BR;

import unnamed.ClickHandler;

public class ToolFragmentVideoPlayBindingImpl extends ToolFragmentVideoPlayBinding implements ClickHandler.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 hold views without binding expressions; slots 0 to 2 are the root,
        // playButton and playImage.
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.toolVideoDetailsVp2, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView playButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOnClickListener2;
    @Nullable
    private final android.view.View.OnClickListener mOnClickListener1;

    public ToolFragmentVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 matches slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the signal (id 0) and flag (id 1) LiveData registrations.
        super(bindingComponent, root, 2
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playButton = (android.widget.ImageView) bindings[1];
        this.playButton.setTag(null);
        this.playImage.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener2 = new ClickHandler(this, 2);
        mOnClickListener1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in masks 0x17, 0x15 and 0x16 and is the only bit that attaches
                // listeners, so listeners are set only on a full refresh such as the
                // constructor's.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.norrelix.viewModel.VideoPlayViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.garrilix.norrelix.fragment.ToolVideoDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.norrelix.viewModel.VideoPlayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.norrelix.fragment.ToolVideoDetailsFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is in none of the masks tested in executeBindings, so a new fragment leads
            // to a pass that updates no view; the click handler reads the fragment field at click
            // time instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the signal LiveData and id 1 the flag LiveData, matching the
                // updateLiveDataRegistration calls.
                return onChangeModelVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVisible(androidx.lifecycle.MutableLiveData<Boolean> ModelVisible, int fieldId) {
        // Only BR._all, the id that LiveData changes arrive with, sets the bit and returns true to
        // ask for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlag(androidx.lifecycle.MutableLiveData<Boolean> ModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change during this pass sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlag = null;
        com.garrilix.norrelix.viewModel.VideoPlayViewModel viewModel = this.viewModel;
        int viewModelSignalLiveDataViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelFlagGetValue = null;
        int viewModelFlagViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelSignalLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSignalLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSignalLiveDataGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGetValue = false;

        // A new view model sets 0x4, which passes both 0x15 and 0x16, so both LiveData are re-read
        // and re-registered. A flag change alone sets 0x2, which passes only 0x16, so only
        // playImage is touched.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signalLiveData
                        viewModelSignalLiveData = viewModel.getSignalLiveData();
                    }
                    // Registers an observer on the current signal LiveData under id 0 (null
                    // removes it); this is what routes later changes into onFieldChange.
                    updateLiveDataRegistration(0, viewModelSignalLiveData);


                    // If the LiveData or its value is null, the Boolean stays null; safeUnbox then
                    // turns it into false, so playButton becomes GONE.
                    if (viewModelSignalLiveData != null) {
                        // read viewModel.signalLiveData.getValue()
                        viewModelSignalLiveDataGetValue = viewModelSignalLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.signalLiveData.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSignalLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSignalLiveDataGetValue);
                if((dirtyFlags & 0x15L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSignalLiveDataGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.signalLiveData.getValue())?(android.view.View.VISIBLE):(android.view.View.GONE)
                    viewModelSignalLiveDataViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSignalLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flagLiveData
                        viewModelFlag = viewModel.getFlagLiveData();
                    }
                    // Same as id 0, but for the flag LiveData under id 1; a null value hides
                    // playImage.
                    updateLiveDataRegistration(1, viewModelFlag);


                    if (viewModelFlag != null) {
                        // read viewModel.flagLiveData.getValue()
                        viewModelFlagGetValue = viewModelFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flagLiveData.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagGetValue);
                if((dirtyFlags & 0x16L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flagLiveData.getValue())?(android.view.View.VISIBLE):(android.view.View.GONE)
                    viewModelFlagViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.playButton.setVisibility(viewModelSignalLiveDataViewVISIBLEViewGONE);
        }
        // Listeners are set only when the full-refresh bit is present, so partial passes leave
        // them as they are.
        if ((dirtyFlags & 0x10L) != 0) {
            this.playButton.setOnClickListener(mOnClickListener1);
            this.playImage.setOnClickListener(mOnClickListener2);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.playImage.setVisibility(viewModelFlagViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // fragmentNull is true when a fragment is present. The fragment is read into a local once,
        // so the check and the call use the same reference.
        boolean fragmentNull = false;
        com.garrilix.norrelix.fragment.ToolVideoDetailsFragment fragment = this.fragment;
        switch (sourceId)
        {
            // Source id 1 comes from the playButton listener and calls goBack; id 2 comes from the
            // playImage listener and calls toggleMute. With no fragment set, a click does nothing.
            case 1: {
                fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.goBack();
                }
                break;
            }
            case 2: {
                fragmentNull = (fragment) != (null);
                if (fragmentNull) {
                    fragment.toggleMute();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
