/*
 * Binds the video-play screen to a VideoPlayViewModel and a VideoDetailsFragment. Four bits in
 * mDirtyFlags track pending work: 0x1 for the isLoading LiveData, 0x2 for the view model, 0x4 for
 * the fragment and 0x8 for a full refresh set by invalidateAll. executeBindings shows voiceView
 * only while isLoading holds true. The refresh pass attaches two click listeners whose ids 1 and 2
 * send bottomBar clicks to goBack and voiceView clicks to toggleMute on whichever fragment is set
 * at click time.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.R;
import com.garrilix.show.BR;

import unnamed.BindingClickListener;

/**
 * Implements BindingClickListener.Listener so this object can be handed to each
 * BindingClickListener.
 */
public class FragmentVideoPlayBindingImpl extends FragmentVideoPlayBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 6 are found by these ids. Slots 0 to 2 hold the root, bottomBar and voiceView,
     * whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.flVideoPlayPayContent, 4);
        sViewsWithIds.put(R.id.videoDetailsVp2, 5);
        sViewsWithIds.put(R.id.loadingLav, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * The array has 7 slots, indices 0 to 6.
     */
    public FragmentVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable local field: the isLoading LiveData, registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.bottomBar.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.voiceView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new BindingClickListener(this, 1);
        // mCallback8 carries id 1 and mCallback9 id 2, matching the cases in
        // _internalCallbackOnClick.
        mCallback9 = new BindingClickListener(this, 2);
        // Last, because the 0x8 pass it schedules attaches the listeners built just above.
        invalidateAll();
    }

    /**
     * Both masks executeBindings tests, 0x8 and 0xb, contain 0x8, so assigning it alone yields a
     * full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * BR.click routes to setFragment, so the layout variable named click carries a
     * VideoDetailsFragment. Unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.VideoPlayViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.garrilix.show.video.ui.fragment.VideoDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.VideoPlayViewModel VideoPlayViewModel) {
        this.mViewModel = VideoPlayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in neither 0x8 nor 0xb, so no view is rewritten. The click cases read mFragment
     * on each click, which is enough for a new fragment to take effect.
     */
    @Override
    public void setFragment(@Nullable com.garrilix.show.video.ui.fragment.VideoDetailsFragment VideoDetailsFragment) {
        this.mFragment = VideoDetailsFragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoPlayViewModelSystemView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles changes to the LiveData from mViewModel.isLoading(), registered under id 0. Only
     * BR._all sets bit 0x1 and returns true to trigger a rebind.
     */
    private boolean onChangeVideoPlayViewModelSystemView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VideoPlayViewModelSystemView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are snapshotted and cleared under the lock, so a change during the pass sets a
     * fresh bit for the next one. 0xb is 0x8 refresh plus 0x2 view model plus 0x1 isLoading.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean videoPlayViewModelIsLoading = null;
        int videoPlayViewModelSystemViewViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> videoPlayViewModelSystemView = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVideoPlayViewModelSystemView = false;

        if ((dirtyFlags & 0xbL) != 0) {


                    if (mViewModel != null) {
                        // read video.isLoading
                        videoPlayViewModelSystemView = mViewModel.isLoading();
                    }
                    // A null view model passes null, which drops the observer; a different
                    // LiveData replaces the old registration.
                    updateLiveDataRegistration(0, videoPlayViewModelSystemView);


                    if (videoPlayViewModelSystemView != null) {
                        // read video.isLoading.getValue()
                        videoPlayViewModelIsLoading = videoPlayViewModelSystemView.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(video.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVideoPlayViewModelSystemView = androidx.databinding.ViewDataBinding.safeUnbox(videoPlayViewModelIsLoading);
                if((dirtyFlags & 0xbL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVideoPlayViewModelSystemView) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(video.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    videoPlayViewModelSystemViewViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVideoPlayViewModelSystemView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on the refresh pass, and the final callback fields make
        // repeats install the same objects.
        if ((dirtyFlags & 0x8L) != 0) {

            this.bottomBar.setOnClickListener(mCallback8);
            this.voiceView.setOnClickListener(mCallback9);
        }
        // Example: isLoading posts true, bit 0x1 is set, 0x1 & 0xb is nonzero and voiceView
        // becomes VISIBLE. False, a null value or no view model gives GONE.
        if ((dirtyFlags & 0xbL) != 0) {

            this.voiceView.setVisibility(videoPlayViewModelSystemViewViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragment at click time and does nothing if it is null. The View
        // argument is unused, and ids other than 1 and 2 match no case.
        switch(sourceId) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.show.video.ui.fragment.VideoDetailsFragment click = this.mFragment;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.goBack();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.show.video.ui.fragment.VideoDetailsFragment click = this.mFragment;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toggleMute();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
