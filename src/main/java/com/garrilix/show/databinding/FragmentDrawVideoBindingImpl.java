/*
 * Binds the draw video layout to a DrawVideoViewModel and sends two clicks to a DrawVideoFragment.
 * Six LiveData values from the view model are observed in numbered slots, and a change in slot n
 * raises bit 1 << n. Setting the view model raises 0x40, setting the fragment raises 0x80, and the
 * first pass uses 0x100. executeBindings takes and clears these bits. For each LiveData whose own
 * bit, the view model bit or the initial bit is set, it re-reads the value, re-registers the slot
 * and updates the views that show it. Texts are shown as given, the selected type is parsed as
 * HTML, and two Boolean values become VISIBLE or GONE.
 */
package com.garrilix.show.databinding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;
import com.garrilix.show.BR;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;

import unnamed.BindingClickListener;

public class FragmentDrawVideoBindingImpl extends FragmentDrawVideoBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No layouts are included, so there is no nested binding to forward invalidation or the
        // lifecycle owner to.
        sIncludes = null;
        // Views found by resource id take slots 7 to 14. Slots 0 to 6 hold the root and the views
        // the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawVideoLay, 7);
        sViewsWithIds.put(R.id.redPacketTxLay, 8);
        sViewsWithIds.put(R.id.txClickLav, 9);
        sViewsWithIds.put(R.id.addAnimLay, 10);
        sViewsWithIds.put(R.id.addAnimContentLay, 11);
        sViewsWithIds.put(R.id.tipsTextTv, 12);
        sViewsWithIds.put(R.id.animRedLay, 13);
        sViewsWithIds.put(R.id.addImageIv, 14);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Three text views have no public field. Slot 2 shows the id text, slot 4 takes the withdraw
     * click, and slot 5 shows the selected type with its visibility tied to loading.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * The id given to each listener picks a case in _internalCallbackOnClick: mCallback1 uses 2
     * (openWithdrawDeposit) and mCallback2 uses 1 (openSettings).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentDrawVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indices 0 to 14, which the private constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentDrawVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, one for each observed LiveData, numbered as in onFieldChange.
        super(bindingComponent, root, 6
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        );
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.settingsView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 2);
        mCallback2 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigns instead of ORing, so only the initial bit is left. Every read mask
                    // below includes 0x100, so the next pass reads all six values and sets every
                    // view.
                    dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.vm selects the view model and BR.click the fragment. Any other id returns false and
        // leaves both unchanged.
        if (BR.vm == variableId) {
            setViewModel((DrawVideoViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((DrawVideoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DrawVideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in each of the six read masks, so a new view model, or null, causes all
            // of its values to be re-read and re-registered.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable DrawVideoFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x80 is in no mask used by executeBindings. Clicks read the fragment field when
            // they happen, so nothing on screen needs updating.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the first argument of updateLiveDataRegistration, and each
        // handler raises bit 1 << slot. For example, slot 3 (subtitle) raises 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIdText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only BR._all counts as a change; any other field id returns false and raises no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSelectedType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIdText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a value that changes mid-pass raises bits for
            // another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts as null, false or 0. With a null view model these defaults are what
        // reach the views, giving empty text and GONE.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.String viewModelTitleJavaLangObjectNullViewModelTitle = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSelectedTypeJavaLangObjectNullViewModelSel = null;
        Spanned viewModelSelectedTypeFromHtml = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;
        int viewModelFlagViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingJavaLangBooleanTrue = false;
        com.garrilix.show.video.viewmodel.DrawVideoViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSelectedType = null;
        java.lang.String viewModelIdTextJavaLangObjectNullViewModelIdT = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIdText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        boolean viewModelFlagJavaLangBooleanTrue = false;
        java.lang.Boolean viewModelFlagGetValue = null;
        java.lang.String viewModelSubtitleJavaLangObjectNullViewModelSubti = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlag = null;

        // 0x17f covers the six LiveData bits plus 0x40 and 0x100 and leaves out only 0x80. A
        // change to the fragment alone therefore reads nothing.
        if ((dirtyFlags & 0x17fL) != 0) {


            // 0x141 is initial 0x100 plus view model 0x40 plus loading 0x1. A loading change alone
            // gives 0x1, enters only this inner block and later updates only mboundView5's
            // visibility.
            if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelIsLoading = viewModel.getLoading();
                }
                // Points slot 0 at the current loading LiveData, or at null when there is no view
                // model, so later changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.getLoading().getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read Objects.requireNonNullElse(viewModel.getLoading().getValue(), false)
                viewModelIsLoadingJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                if((dirtyFlags & 0x141L) != 0) {
                    // Records the branch taken in the local copy: 0x1000 for true and 0x800 for
                    // false.
                    if(viewModelIsLoadingJavaLangBooleanTrue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read Objects.requireNonNullElse(viewModel.getLoading().getValue(), false) ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingJavaLangBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x142L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);


                // A null LiveData or a null value leaves the local null, so titleText ends up
                // empty.
                if (viewModelTitle != null) {
                    // read viewModel.getTitle().getValue()
                    viewModelTitleJavaLangObjectNullViewModelTitle = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSelectedType()
                    viewModelSelectedType = viewModel.getSelectedType();
                }
                updateLiveDataRegistration(2, viewModelSelectedType);


                // A null string skips parsing and gives null text. Otherwise Html.fromHtml in
                // compact mode turns markup into spans, so "<b>A</b>" shows A in bold.
                if (viewModelSelectedType != null) {
                    // read viewModel.getSelectedType().getValue()
                    viewModelSelectedTypeJavaLangObjectNullViewModelSel = viewModelSelectedType.getValue();
                }


                // the selected type is shown as HTML
                viewModelSelectedTypeFromHtml = (viewModelSelectedTypeJavaLangObjectNullViewModelSel != null) ? Html.fromHtml(viewModelSelectedTypeJavaLangObjectNullViewModelSel, Html.FROM_HTML_MODE_COMPACT) : null;
            }
            if ((dirtyFlags & 0x148L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSubtitle()
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(3, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.getSubtitle().getValue()
                    viewModelSubtitleJavaLangObjectNullViewModelSubti = viewModelSubtitle.getValue();
                }
            }
            // 0x150 is 0x100 plus 0x40 plus the flag bit 0x10. The flag decides whether
            // settingsView is shown.
            if ((dirtyFlags & 0x150L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFlag()
                    viewModelFlag = viewModel.getFlag();
                }
                updateLiveDataRegistration(4, viewModelFlag);


                if (viewModelFlag != null) {
                    // read viewModel.getFlag().getValue()
                    viewModelFlagGetValue = viewModelFlag.getValue();
                }


                // read Objects.requireNonNullElse(viewModel.getFlag().getValue(), false)
                viewModelFlagJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagGetValue);
                if((dirtyFlags & 0x150L) != 0) {
                    if(viewModelFlagJavaLangBooleanTrue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read Objects.requireNonNullElse(viewModel.getFlag().getValue(), false) ? View.VISIBLE : View.GONE
                viewModelFlagViewVISIBLEViewGONE = ((viewModelFlagJavaLangBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x160 adds the id text bit 0x20, whose value is shown in mboundView2.
            if ((dirtyFlags & 0x160L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getIdText()
                    viewModelIdText = viewModel.getIdText();
                }
                updateLiveDataRegistration(5, viewModelIdText);


                if (viewModelIdText != null) {
                    // read viewModel.getIdText().getValue()
                    viewModelIdTextJavaLangObjectNullViewModelIdT = viewModelIdText.getValue();
                }
            }
        }
        // Each write below reuses the read mask of its value, so a view is set only when the value
        // it shows was re-read in this pass.
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleJavaLangObjectNullViewModelSubti);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleJavaLangObjectNullViewModelTitle);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelIdTextJavaLangObjectNullViewModelIdT);
        }
        // Listeners are attached only on the initial pass. Later passes without 0x100 leave them
        // in place.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView4.setOnClickListener(mCallback1);
            this.settingsView.setOnClickListener(mCallback2);
        }
        // mboundView5 gets its text from the selected type here and its visibility from loading
        // just below, under separate masks, so either can change without the other.
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSelectedTypeFromHtml);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.mboundView5.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // A null or false flag gives GONE and hides the settings view, so its click cannot reach
        // openSettings.
        if ((dirtyFlags & 0x150L) != 0) {

            this.settingsView.setVisibility(viewModelFlagViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids other than 1 and 2 match no case, and the click is dropped.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.garrilix.show.video.ui.fragment.DrawVideoFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                // When no fragment is set, the settings click does nothing.
                if (fragmentJavaLangObjectNull) {

                    fragment.openSettings();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.garrilix.show.video.ui.fragment.DrawVideoFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                // The withdraw click is likewise dropped when no fragment is bound.
                if (fragmentJavaLangObjectNull) {

                    fragment.openWithdrawDeposit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoading()
        flag 1 (0x2L): viewModel.getTitle()
        flag 2 (0x4L): viewModel.getSelectedType()
        flag 3 (0x8L): viewModel.getSubtitle()
        flag 4 (0x10L): viewModel.getFlag()
        flag 5 (0x20L): viewModel.getIdText()
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): fragment
        flag 8 (0x100L): null
        flag 9 (0x200L): Objects.requireNonNullElse(viewModel.getFlag().getValue(), false) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): Objects.requireNonNullElse(viewModel.getFlag().getValue(), false) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): Objects.requireNonNullElse(viewModel.getLoading().getValue(), false) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): Objects.requireNonNullElse(viewModel.getLoading().getValue(), false) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
