/*
 * Binds a fragment layout's views to a video-type view model and a click handler. The constructor
 * maps the view tree into a seven-slot array, passes the slots to the base class, creates one
 * click callback and marks everything dirty. The setters and the LiveData observer OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then sets the loading animation's visibility from the view model's boolean LiveData and attaches
 * its click listener. Clicks on that view reach _internalCallbackOnClick, which calls
 * openPayForVip on the current handler when one is set.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BR;
import com.garrilix.show.R;

import unnamed.BindingClickListener;

public class FragmentVideoTypeBindingImpl extends FragmentVideoTypeBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The value is the slot index in the bindings array: ids map to slots 2 to 6, while slot 0
        // (the root) and slot 1 (the loading animation) are absent here and are found by
        // mapBindings without an id.
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.tvMainAppName, 3);
        sViewsWithIds.put(R.id.nslVideo, 4);
        sViewsWithIds.put(R.id.rvVideoType, 5);
        sViewsWithIds.put(R.id.flFragment, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback4;

    public FragmentVideoTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count, so indices 0 to 6 are valid and the casts in the private
        // constructor rely on this numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVideoTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the isVipMagicCallShow LiveData is field
        // 0, used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.garrilix.mvvm.magic.RefreshSlideLayout) bindings[4]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.loadingLav.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 1);
        // Sets bit 0x8 so the first executeBindings both sets the visibility and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone already passes both the 0xb
                // visibility check and the 0x8 listener check.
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
        if (BR.vm == variableId) {
            setVm((com.garrilix.show.video.viewmodel.VideoTypeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.show.video.ui.fragment.VideoTypeFragment.PayForVipClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.garrilix.show.video.viewmodel.VideoTypeViewModel VideoTypeViewModel) {
        this.mVm = VideoTypeViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed, which is included in the 0xb mask and so
            // recomputes the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.show.video.ui.fragment.VideoTypeFragment.PayForVipClickHandler VideoTypeActions) {
        this.mClick = VideoTypeActions;
        synchronized(this) {
            // Bit 0x4 is outside both masks, so executeBindings changes no view for it; the
            // handler is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.show.video.viewmodel.VideoTypeViewModel videoTypeViewModel = mVm;
        boolean videoTypeViewModelIsVipMagicCallShowGetValue = false;
        int videoTypeViewModelIsVipMagicCallShowViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> videoTypeViewModelIsVipMagicCallShow = null;
        java.lang.Boolean videoTypeViewModelIsVipMagicCallShowValue = null;

        // The mask 0xb is 0x1 | 0x2 | 0x8: a LiveData change, a new view model, or a full
        // invalidation.
        if ((dirtyFlags & 0xbL) != 0) {

                if (videoTypeViewModel != null) {
                    // read videoTypeViewModel.isVipMagicCallShow
                    videoTypeViewModelIsVipMagicCallShow = videoTypeViewModel.isVipMagicCallShow();
                }
                // Registering as field 0 routes later value changes to onFieldChange; registering
                // null when there is no view model drops the observer of any earlier LiveData.
                updateLiveDataRegistration(0, videoTypeViewModelIsVipMagicCallShow);

                if (videoTypeViewModelIsVipMagicCallShow != null) {
                    // read videoTypeViewModel.isVipMagicCallShow.getValue()
                    videoTypeViewModelIsVipMagicCallShowValue = videoTypeViewModelIsVipMagicCallShow.getValue();
                }
                // safeUnbox turns a null Boolean into false, so with no view model or no value yet
                // the animation stays VISIBLE.
                videoTypeViewModelIsVipMagicCallShowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(videoTypeViewModelIsVipMagicCallShowValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(videoTypeViewModelIsVipMagicCallShowGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // hidden while the VIP magic call show flag is set
                videoTypeViewModelIsVipMagicCallShowViewGONEViewVISIBLE = ((videoTypeViewModelIsVipMagicCallShowGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.loadingLav.setVisibility(videoTypeViewModelIsVipMagicCallShowViewGONEViewVISIBLE);
        }
        // The listener is attached only on a full invalidation, because mCallback4 is created once
        // and never replaced.
        if ((dirtyFlags & 0x8L) != 0) {
            this.loadingLav.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // videoTypeActions != null
        boolean videoTypeActionsJavaLangObjectNull = false;
        // videoTypeActions
        com.garrilix.show.video.ui.fragment.VideoTypeFragment.PayForVipClickHandler videoTypeActions = mClick;

        // A click before setClick, or after setClick(null), does nothing.
        videoTypeActionsJavaLangObjectNull = (videoTypeActions) != (null);
        if (videoTypeActionsJavaLangObjectNull) {

            videoTypeActions.openPayForVip();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsVipMagicCallShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsVipMagicCallShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsVipMagicCallShow, int fieldId) {
        // Only BR._all marks field 0 dirty; returning true tells the base class to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
