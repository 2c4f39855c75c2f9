/*
 * Connects the video detail layout to its view model and fragment. The constructor casts the found
 * views into the parent fields, builds one click callback per button and marks everything dirty.
 * Setters and the observed loading-flag LiveData raise bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, re-registers the LiveData observer, shows or
 * hides the next button from the flag's value and attaches click listeners on a full rebind.
 * Clicks are routed by source id to the fragment read at that moment.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;
import com.garrilix.show.BR;

import unnamed.ClickCallbackHandler;

public class FragmentVideoPlayNewBindingImpl extends FragmentVideoPlayNewBinding implements ClickCallbackHandler.ClickCallbackOwner {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 (the two image buttons) are not listed because mapBindings finds them
        // through their binding tags; the listed ids take slots 3 to 7.
        sViewsWithIds.put(R.id.state_layout, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.flVideoPlayPayContent, 5);
        sViewsWithIds.put(R.id.videoDetailsVp2, 6);
        sViewsWithIds.put(R.id.loadingLav, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentVideoPlayNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the two tagged buttons at 1 and 2, and five ids at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which executeBindings uses for the
        // loading-flag LiveData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.drake.statelayout.StateLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags on the tagged buttons and the root once they have been found.
        this.ivPrev.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivNext.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallbackHandler(this, 2);
        mCallback1 = new ClickCallbackHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; it falls inside the 0xb mask, so a full rebind
                // re-reads the loading flag as well as attaching the click listeners.
                mDirtyFlags = 0x8L;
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
        // BR.vm and BR.click select the setter. A value of the wrong type fails the cast with
        // ClassCastException, and any other id returns false so the caller knows it was not
        // handled.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.feed.viewmodel.VideoPlayNewViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.garrilix.show.feed.ui.fragment.VideoDetailsNewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, the loading-flag LiveData registered by
                // updateLiveDataRegistration(0, ...).
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // A loadingFlag change (reported as BR._all) sets bit 0x1 and returns true to request a rebind. Any other
        // fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a change that arrives mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.show.feed.viewmodel.VideoPlayNewViewModel viewModel = mViewModel;
        int viewModelLoadingFlagViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingFlag = null;
        boolean viewModelLoadingFlagGetValue = false;

        // 0xb is 0x1 | 0x2 | 0x8: the LiveData value changed, the view model was replaced, or a
        // full rebind; a fragment change (0x4) does not enter here.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingFlag
                    viewModelLoadingFlag = viewModel.getLoadingFlag();
                }
                // Registering on each pass moves the observer to the current view model's flag;
                // when viewModel is null, null is passed.
                updateLiveDataRegistration(0, viewModelLoadingFlag);


                // safeUnbox turns a null value into false, so true gives VISIBLE while false, null
                // or a missing view model gives GONE.
                if (viewModelLoadingFlag != null) {
                    // read viewModel.loadingFlag.getValue()
                    viewModelLoadingFlagGetValue = ViewDataBinding.safeUnbox(viewModelLoadingFlag.getValue());
                }


                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelLoadingFlagGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.loadingFlag.getValue() ? View.VISIBLE : View.GONE
                viewModelLoadingFlagViewVISIBLEViewGONE = ((viewModelLoadingFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full rebind; the callbacks read mFragment when clicked,
        // so a later setFragment needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivPrev.setOnClickListener(mCallback1);
            this.ivNext.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Only the next button's visibility follows the flag; the previous button is not
            // changed here.
            this.ivNext.setVisibility(viewModelLoadingFlagViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.garrilix.show.feed.ui.fragment.VideoDetailsNewFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.garrilix.show.feed.ui.fragment.VideoDetailsNewFragment fragment1 = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull1 = false;



        // mFragment was copied into locals before the switch, so each case checks and calls the
        // same reference; a null fragment makes the click do nothing, and an unknown source id
        // does nothing.
        switch(sourceId) {
            // Source id 1 is the previous button's callback and calls goBack.
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.goBack();
                }
                break;
            }
            // Source id 2 is the next button's callback; it calls toggleMute on the fragment.
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull1 = (fragment1) != (null);
                if (fragmentJavaLangObjectNull1) {



                    fragment1.toggleMute();
                }
                break;
            }
        }
    }
    /**
     * Sets bit 0x2 so the next pass re-reads the loading flag from this view model;
     * notifyPropertyChanged(BR.vm) informs property listeners, and requestRebind schedules the
     * pass.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.show.feed.viewmodel.VideoPlayNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests bit 0x4, so the scheduled pass changes no views; the new
     * fragment takes effect on the next click because the callbacks read mFragment then.
     */
    @Override
    public void setFragment(@Nullable com.garrilix.show.feed.ui.fragment.VideoDetailsNewFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingFlag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loadingFlag.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.loadingFlag.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
