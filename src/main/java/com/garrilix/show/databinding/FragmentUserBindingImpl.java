/*
 * Binds the user screen's views to a UserViewModel and a UserFragment.UserClickHandler. The
 * constructor unpacks the inflated layout into a 27-slot array, hands most views to the parent and
 * keeps six private ones, then calls invalidateAll to schedule a full first pass. Setters and
 * LiveData callbacks set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes those bits, re-reads only the LiveData whose bits are set, and writes
 * text, drawables and visibilities. Clicks enter _internalCallbackOnClick with a numeric id, and
 * it reads mClick at the moment of the click.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.R;
import com.garrilix.show.BR;

import unnamed.BindingClickListener;

/**
 * Implements BindingClickListener.Listener so the constructor can pass this object to each
 * BindingClickListener it creates.
 */
public class FragmentUserBindingImpl extends FragmentUserBinding implements BindingClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 14 to 26 of the bindings array are found through these view ids. Slots 0 to 13 are
     * found by their binding tags, which the constructor clears with setTag(null) once the views
     * are in hand.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 14);
        sViewsWithIds.put(R.id.ivHead, 15);
        sViewsWithIds.put(R.id.imageView2, 16);
        sViewsWithIds.put(R.id.ivUserToVip, 17);
        sViewsWithIds.put(R.id.shapeLinearLayout, 18);
        sViewsWithIds.put(R.id.imageView3, 19);
        sViewsWithIds.put(R.id.shapeConstraintLayout, 20);
        sViewsWithIds.put(R.id.textView6, 21);
        sViewsWithIds.put(R.id.textView5, 22);
        sViewsWithIds.put(R.id.swSound, 23);
        sViewsWithIds.put(R.id.swShow, 24);
        sViewsWithIds.put(R.id.rvSetting, 25);
        sViewsWithIds.put(R.id.guideline3, 26);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The private views come from bindings slots 0, 2, 4, 5, 6 and 8 and are written directly by
     * executeBindings.
     */
    @NonNull
    private final android.widget.ImageView vipIcon;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.ImageView arrowImage;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView infoText;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * The id passed to BindingClickListener, not the digit in the field name, selects the case in
     * _internalCallbackOnClick. mCallback2 has id 1, mCallback3 id 2, mCallback4 id 3, mCallback5
     * id 4 and mCallback6 id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated root and fills a 27-element array, indices 0 to 26, which the
     * private constructor unpacks by position.
     */
    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 is the count of observable local fields, matching the LiveData ids 0 to 7 used by
     * updateLiveDataRegistration and onFieldChange. The casts are positional and must follow the
     * parent constructor's parameter order.
     */
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[25]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[20]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.adContainer.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.vipIcon = (android.widget.ImageView) bindings[2];
        this.vipIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[6];
        this.arrowImage.setTag(null);
        this.infoText = (com.hjq.shape.view.ShapeTextView) bindings[8];
        this.infoText.setTag(null);
        this.textFirst.setTag(null);
        this.textShape.setTag(null);
        this.textSecond.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 3);
        mCallback2 = new BindingClickListener(this, 1);
        mCallback6 = new BindingClickListener(this, 5);
        mCallback5 = new BindingClickListener(this, 4);
        mCallback3 = new BindingClickListener(this, 2);
        // Must run last: the full pass it schedules attaches the click listeners, so they have to
        // exist already. It also replaces the -1 left in mDirtyFlags by its field initializer with
        // 0x400.
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 to 0x80 are LiveData ids 0 to 7, 0x100 is the view model, 0x200 the click
     * handler and 0x400 a full refresh. Assigning 0x400 instead of ORing drops nothing, because
     * every mask that executeBindings tests contains 0x400.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including 0x200 from setClick; executeBindings clears all bits at
     * once.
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
     * Routes layout variables by BR id: vm goes to setViewModel and click goes to setClick. Any
     * other id returns false so the caller learns the variable is not in this layout. An object of
     * the wrong type for a known id fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.UserViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x100 is in every value mask, so a new view model makes the next pass re-read all eight
     * LiveData and move the observers onto the new instances. Passing null drops those observers
     * and leaves null text, GONE for the accelerate and magic-call views, and VISIBLE with the
     * default icon for the isVip views.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in none of the masks executeBindings tests, so no view is rewritten. A new
     * handler still takes effect because each click case reads mClick when it runs.
     */
    @Override
    public void setClick(@Nullable com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler UserActions) {
        this.mClick = UserActions;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration, and cases 0 to 7 match those ids
     * and bits 0x1 to 0x80. Returning true asks the base class to schedule a rebind; unknown ids
     * return false and change nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVipMagicCallEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVipAccelerate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelVipPriceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelVipDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsVip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelVipTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the eight handlers sets one bit, 1 shifted left by its field id, and returns true
     * only for BR._all, the id that a LiveData change reports. Any other field id is ignored. Bit
     * 0x1 (userNameText) drives infoText's text.
     */
    private boolean onChangeViewModelUserNameText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 (vipMagicCallEnabled) drives textShape's visibility.
     */
    private boolean onChangeViewModelVipMagicCallEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVipMagicCallEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 (userName) drives textSecond's text.
     */
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 (vipAccelerate) drives the visibility of imageFirst and textFirst.
     */
    private boolean onChangeViewModelVipAccelerate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVipAccelerate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 (vipPriceText) drives textShape's text.
     */
    private boolean onChangeViewModelVipPriceText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipPriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 (vipDescription) drives titleText's text.
     */
    private boolean onChangeViewModelVipDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 (isVip) drives vipIcon's drawable and the visibility of adContainer and arrowImage.
     */
    private boolean onChangeViewModelIsVip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 (vipTitle) drives subtitleText's text.
     */
    private boolean onChangeViewModelVipTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags inside the lock means a change that arrives mid-pass sets a
     * fresh bit and triggers another pass instead of being wiped. Each value below is computed and
     * later written under the same mask, so the null and 0 defaults of skipped values never reach
     * a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on one view model even if setViewModel runs during
        // it.
        com.garrilix.show.video.viewmodel.UserViewModel viewModel = mViewModel;
        int viewModelVipAccelerateViewVISIBLEViewGONE = 0;
        java.lang.String viewModelVipPriceTextGetValue = null;
        java.lang.String viewModelVipDescriptionGetValue = null;
        java.lang.String viewModelUserNameGetValue = null;
        android.graphics.drawable.Drawable viewModelIsVipDrawable = null;
        java.lang.String viewModelUserNameTextGetValue = null;
        java.lang.String viewModelVipTitleGetValue = null;
        int viewModelVipMagicCallEnabledViewVISIBLEViewGONE = 0;
        int viewModelIsVipViewGONEViewVISIBLE = 0;

        // 0x5ff is the union of all value masks: 0x400, 0x100 and 0x1 to 0x80. Example: only
        // userName changed, so dirtyFlags is 0x4. 0x4 & 0x5ff is nonzero, only the inner mask
        // 0x504 matches, and one LiveData is read and only textSecond is rewritten.
        if ((dirtyFlags & 0x5ffL) != 0) {

            // 0x501 is 0x400 refresh plus 0x100 view model plus 0x1 userNameText. Each block below
            // follows the same pattern with its own field bit.
            if ((dirtyFlags & 0x501L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelUserNameText = null;

                    if (viewModel != null) {
                        // read mViewModel.userNameText
                        viewModelUserNameText = viewModel.getUserNameText();
                    }
                    // Re-registering on each pass keeps this binding observing the current
                    // LiveData. A new instance replaces the old observer, and null drops it.
                    // LiveData changes are delivered only while the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelUserNameText);


                    if (viewModelUserNameText != null) {
                        // read mViewModel.userNameText.getValue()
                        viewModelUserNameTextGetValue = viewModelUserNameText.getValue();
                    }
            }
            // safeUnbox turns a missing view model, LiveData or value into false, so textShape
            // stays GONE until the value is true.
            if ((dirtyFlags & 0x502L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVipMagicCallEnabled = null;

                    if (viewModel != null) {
                        // read mViewModel.vipMagicCallEnabled
                        viewModelVipMagicCallEnabled = viewModel.getVipMagicCallEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelVipMagicCallEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.vipMagicCallEnabled.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVipMagicCallEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVipMagicCallEnabled != null ? viewModelVipMagicCallEnabled.getValue() : null);
                if((dirtyFlags & 0x502L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelVipMagicCallEnabled) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.vipMagicCallEnabled.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVipMagicCallEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVipMagicCallEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x504L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelUserName = null;

                    if (viewModel != null) {
                        // read mViewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(2, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read mViewModel.userName.getValue()
                        viewModelUserNameGetValue = viewModelUserName.getValue();
                    }
            }
            // The same false-on-null rule applies: imageFirst and textFirst are GONE unless
            // vipAccelerate holds true.
            if ((dirtyFlags & 0x508L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVipAccelerate = null;

                    if (viewModel != null) {
                        // read mViewModel.vipAccelerate
                        viewModelVipAccelerate = viewModel.isVipAccelerate();
                    }
                    updateLiveDataRegistration(3, viewModelVipAccelerate);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.vipAccelerate.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVipAccelerate = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVipAccelerate != null ? viewModelVipAccelerate.getValue() : null);
                if((dirtyFlags & 0x508L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelVipAccelerate) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.vipAccelerate.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVipAccelerateViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVipAccelerate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x510L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelVipPriceText = null;

                    if (viewModel != null) {
                        // read mViewModel.vipPriceText
                        viewModelVipPriceText = viewModel.getVipPriceText();
                    }
                    updateLiveDataRegistration(4, viewModelVipPriceText);


                    if (viewModelVipPriceText != null) {
                        // read mViewModel.vipPriceText.getValue()
                        viewModelVipPriceTextGetValue = viewModelVipPriceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelVipDescription = null;

                    if (viewModel != null) {
                        // read mViewModel.vipDescription
                        viewModelVipDescription = viewModel.getVipDescription();
                    }
                    updateLiveDataRegistration(5, viewModelVipDescription);


                    if (viewModelVipDescription != null) {
                        // read mViewModel.vipDescription.getValue()
                        viewModelVipDescriptionGetValue = viewModelVipDescription.getValue();
                    }
            }
            // isVip picks the vipIcon drawable and sets the visibility of adContainer and
            // arrowImage. A null value counts as false, which gives the default icon and leaves
            // both views visible.
            if ((dirtyFlags & 0x540L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVip = null;

                    if (viewModel != null) {
                        // read mViewModel.isVip
                        viewModelIsVip = viewModel.isVip();
                    }
                    updateLiveDataRegistration(6, viewModelIsVip);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.isVip.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsVip = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVip != null ? viewModelIsVip.getValue() : null);
                if((dirtyFlags & 0x540L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVip) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.isVip.getValue()) ? ic_icon_per_vip_open : ic_icon_per_vip_default
                    viewModelIsVipDrawable = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsVip) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(vipIcon.getContext(), R.drawable.ic_icon_per_vip_open)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(vipIcon.getContext(), R.drawable.ic_icon_per_vip_default)));


                    // VIP users no longer see these views
                    viewModelIsVipViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsVip) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x580L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelVipTitle = null;

                    if (viewModel != null) {
                        // read mViewModel.vipTitle
                        viewModelVipTitle = viewModel.getVipTitle();
                    }
                    updateLiveDataRegistration(7, viewModelVipTitle);


                    if (viewModelVipTitle != null) {
                        // read mViewModel.vipTitle.getValue()
                        viewModelVipTitleGetValue = viewModelVipTitle.getValue();
                    }
            }
        }
        // Only the refresh bit attaches listeners, which happens on the first pass and after each
        // invalidateAll. The callback fields are final, so re-attaching installs the same objects.
        if ((dirtyFlags & 0x400L) != 0) {

            // Wiring: rootLayout id 1 calls openPermissionSettings, imageFirst id 3 calls
            // openVipPage, imageSecond id 4 calls openMyCallShow, imageThird id 5 calls
            // openMyCollect, and infoText id 2 calls dismissPermissionTip.
            this.rootLayout.setOnClickListener(mCallback2);
            this.imageFirst.setOnClickListener(mCallback4);
            this.imageSecond.setOnClickListener(mCallback5);
            this.imageThird.setOnClickListener(mCallback6);
            this.infoText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            this.adContainer.setVisibility(viewModelIsVipViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vipIcon, viewModelIsVipDrawable);
            this.arrowImage.setVisibility(viewModelIsVipViewGONEViewVISIBLE);
        }
        // imageFirst is both hidden here and wired to id 3 above; while GONE it receives no
        // clicks.
        if ((dirtyFlags & 0x508L) != 0) {

            this.imageFirst.setVisibility(viewModelVipAccelerateViewVISIBLEViewGONE);
            this.textFirst.setVisibility(viewModelVipAccelerateViewVISIBLEViewGONE);
        }
        // The sources cross over: vipDescription fills titleText, and below, vipTitle fills
        // subtitleText.
        if ((dirtyFlags & 0x520L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelVipDescriptionGetValue);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelVipTitleGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, viewModelUserNameTextGetValue);
        }
        // textShape takes its text from vipPriceText and its visibility from vipMagicCallEnabled.
        // These are separate bits, so either can update without the other.
        if ((dirtyFlags & 0x510L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textShape, viewModelVipPriceTextGetValue);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            this.textShape.setVisibility(viewModelVipMagicCallEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, viewModelUserNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the BindingClickListener in the constructor, and ids outside
        // 1 to 5 do nothing. Each case reads mClick now and skips the call when it is null, so
        // clicks before setClick or after setClick(null) are dropped. The View argument is not
        // used.
        switch(sourceId) {
            case 1: {
                // user != null
                boolean userJavaLangObjectNull = false;
                // user
                com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler user = mClick;



                userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {


                    user.openPermissionSettings();
                }
                break;
            }
            // Id 2 is the callback attached to infoText.
            case 2: {
                // user != null
                boolean userJavaLangObjectNull = false;
                // user
                com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler user = mClick;



                userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {


                    user.dismissPermissionTip();
                }
                break;
            }
            // Id 3 is the callback attached to imageFirst.
            case 3: {
                // user != null
                boolean userJavaLangObjectNull = false;
                // user
                com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler user = mClick;



                userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {


                    user.openVipPage();
                }
                break;
            }
            // Id 4 is the callback attached to imageSecond.
            case 4: {
                // user != null
                boolean userJavaLangObjectNull = false;
                // user
                com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler user = mClick;



                userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {


                    user.openMyCallShow();
                }
                break;
            }
            // Id 5 is the callback attached to imageThird.
            case 5: {
                // user != null
                boolean userJavaLangObjectNull = false;
                // user
                com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler user = mClick;



                userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {


                    user.openMyCollect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
