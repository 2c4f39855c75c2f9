/*
 * Binds the pay-for-VIP fragment layout to a PayForVipViewModel and a ProxyClick handler. Nine of
 * the ten observation slots track a LiveData of the view model and slot 5 tracks the title bar; a
 * change in a slot sets one bit in mDirtyFlags, the view-model setter sets 0x400 and invalidateAll
 * sets 0x1000. executeBindings snapshots and clears the flags, re-reads and re-registers only the
 * LiveData whose masks match, and writes text, visibility, backgrounds, colors and enabled state
 * to the views before running the title bar's bindings. Two views route clicks through numbered
 * listeners to _internalCallbackOnClick, which reads the current ProxyClick when the click
 * happens.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.show.BR;

/**
 * Implements the click callback so the two listeners built in the constructor can report back
 * here, told apart by source id.
 */
public class FragmentPayForVipBindingImpl extends FragmentPayForVipBinding implements unnamed.BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-three slots: index 0 is the root ConstraintLayout, 1 to 11 are views driven by
        // expressions and found by the tags the layout gives them, 12 is the included title_bar,
        // and 13 to 22 are plain views found by resource id through sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The title_bar include sits inside the root at index 0, and its binding is stored at
        // index 12.
        sIncludes.setIncludes(0
            , new String[] {"title_bar"}
            , new int[] {12}
            , new int[] {com.example.library_mvvm.R.layout.title_bar});
        // Entries are resource id to slot index; these views take no expressions and are only
        // handed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.nestedScrollView, 13);
        sViewsWithIds.put(com.garrilix.show.R.id.ivPayTitle, 14);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView23, 15);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView28, 16);
        sViewsWithIds.put(com.garrilix.show.R.id.ivPayContent, 17);
        sViewsWithIds.put(com.garrilix.show.R.id.shapeConstraintLayout3, 18);
        sViewsWithIds.put(com.garrilix.show.R.id.textView11, 19);
        sViewsWithIds.put(com.garrilix.show.R.id.rvVipPeople, 20);
        sViewsWithIds.put(com.garrilix.show.R.id.ivPayForVipHead, 21);
        sViewsWithIds.put(com.garrilix.show.R.id.guideline3, 22);
    }


    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final com.garrilix.mvvm.widget.DrawLineTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Built once in the constructor; executeBindings attaches them only when bit 0x1000 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mboundView11androidViewViewOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mboundView3androidViewViewOnClickListener;

    public FragmentPayForVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 23-entry array by the index scheme
        // above; the private constructor then casts each entry to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentPayForVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observation slots that onFieldChange handles. The base constructor
        // takes its views in parameter order, so bindings[8] becomes ivPayCover, bindings[4]
        // becomes tvPayPrice and bindings[7] becomes tvVipPriceSpan.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[20]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // The tags were needed only for mapBindings to locate these views, so they are cleared
        // once each view is in its field.
        this.ivPayCover.setTag(null);
        // Makes the title bar a child binding, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (com.garrilix.mvvm.widget.DrawLineTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvPayPrice.setTag(null);
        this.tvVipPriceSpan.setTag(null);
        // Ties this binding to the root view so that it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mboundView11androidViewViewOnClickListener = new unnamed.BindingClickListener(this, 2);
        mboundView3androidViewViewOnClickListener = new unnamed.BindingClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1000, a bit that is part of
        // every mask in executeBindings, and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 alone is enough for a full pass: every LiveData is re-read and every
                // view re-applied, including the click listeners. The title bar is invalidated
                // separately because it keeps its own flags.
                mDirtyFlags = 0x1000L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag read takes the same lock that the setters and change handlers use when they
            // write mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here, because executeBindings
        // runs it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.vm and BR.click go to their typed setters and return true; any other id returns
        // false. An object of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.PayForVipViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.garrilix.show.video.ui.fragment.PayForVipFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.PayForVipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is part of every LiveData mask, so a new view model makes the next pass
            // fetch all nine LiveData from it and move each observation slot to the new instance.
            // A null view model leaves every value at its default: null text, GONE for the views
            // tied to vipStatus, and vipFlag styling as if false.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.show.video.ui.fragment.PayForVipFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x800, so this rebind repaints nothing. A new
            // handler still takes effect, because the click callbacks read mProxyClick when the
            // click happens.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same owner, so its LiveData observations follow the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations in executeBindings: 0 is yuanPrice (0x1), 1 vipNumText
        // (0x2), 2 vipPrice (0x4), 3 vipStatus (0x8), 4 vipNumDefault (0x10), 5 the title bar
        // (0x20), 6 vipPriceSpan (0x40), 7 vipBadgeText (0x80), 8 as marked below (0x100), and 9
        // vipButtonText (0x200). Handlers are matched by slot number, not by their names. A true
        // result requests a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOriginalPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTag((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVipVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
            case 6 :
                return onChangeViewModelPriceSpan((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 7 :
                return onChangeViewModelDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                // Slot 8 holds vipFlag.
                return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelPlanLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOriginalPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOriginalPrice, int fieldId) {
        // Only a whole-object notification (BR._all), which is how LiveData changes arrive, sets
        // bit 0x1 for yuanPrice; any other field id returns false and schedules nothing. The
        // handlers below follow the same pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTag(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTag, int fieldId) {
        // Bit 0x2 matches the 0x1402 mask, which re-reads vipNumText and refreshes mboundView6.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Bit 0x4 matches the 0x1404 mask, which re-reads vipPrice and refreshes both mboundView1
        // and mboundView10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVipVisible, int fieldId) {
        // Bit 0x8 matches the 0x1408 mask, which re-reads vipStatus and resets the visibility of
        // ivPayCover, mboundView11 and mboundView9.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrice, int fieldId) {
        // Bit 0x10 matches the 0x1410 mask, which re-reads vipNumDefault into tvPayPrice.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Bit 0x20 lies outside every mask in executeBindings; it only causes a pass in which
        // executeBindingsOn(titleBar) runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceSpan(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelPriceSpan, int fieldId) {
        // Bit 0x40 matches the 0x1440 mask, which re-reads vipPriceSpan into tvVipPriceSpan.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDesc, int fieldId) {
        // Bit 0x80 matches the 0x1480 mask, which re-reads vipBadgeText into mboundView5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // Bit 0x100 matches the 0x1500 mask, which recomputes the backgrounds, text colors and
        // enabled state of mboundView3 and mboundView11.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlanLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlanLabel, int fieldId) {
        // Bit 0x200 matches the 0x1600 mask, which re-reads vipButtonText into both mboundView11
        // and mboundView3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that lands mid-pass sets fresh
        // bits and causes a later pass instead of being lost. Each mask is one slot bit plus 0x400
        // (new view model) plus 0x1000 (full invalidate). Example: a vipPrice change sets 0x4;
        // both 0x4 & 0x17df and 0x4 & 0x1404 are non-zero, so only vipPrice is re-read and only
        // mboundView1 and mboundView10 get new text.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a LiveData is null: null text and false for
        // booleans.
        java.lang.String viewModelVipNumDefaultGetValue = null;
        java.lang.String viewModelVipNumTextGetValue = null;
        java.lang.String viewModelVipPriceGetValue = null;
        boolean viewModelVipStatusGetValue = false;
        int viewModelVipStatusViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelVipFlagGetValueTvVipMonthlyAndroidDrawableBgPayForVipSelectTvVipMonthlyAndroidDrawableBgPayForVipNormal = null;
        android.graphics.drawable.Drawable viewModelVipFlagGetValuePicVip7PicVip6 = null;
        boolean viewModelVipFlagGetValue = false;
        java.lang.String viewModelVipOriginalPriceGetValue = null;
        android.text.SpannableStringBuilder viewModelVipPriceSpanGetValue = null;
        com.garrilix.show.video.viewmodel.PayForVipViewModel viewModel = mViewModel;
        java.lang.String viewModelVipButtonTextGetValue = null;
        java.lang.String viewModelVipBadgeTextGetValue = null;
        int tvVipMonthlyAndroidColorColorPayForNormalTvVipMonthlyAndroidColorColorPayForSelect = 0;
        int viewModelVipFlagGetValueMboundView11ColorPayForSelectColorPayForNormal = 0;

        // 0x17df is the union of all nine LiveData masks; 0x20 (title bar) and 0x800 (ProxyClick)
        // are left out, so either bit on its own skips every read.
        if ((dirtyFlags & 0x17dfL) != 0) {

            if ((dirtyFlags & 0x1401L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelYuanPrice = null;
                if (viewModel != null) {
                    // read viewModel.yuanPrice
                    viewModelYuanPrice = viewModel.getYuanPrice();
                }
                // updateLiveDataRegistration moves slot 0 onto this LiveData and drops any earlier
                // one, and with null it only clears the slot; each block below does the same for
                // its own slot.
                updateLiveDataRegistration(0, viewModelYuanPrice);

                if (viewModelYuanPrice != null) {
                    // read viewModel.yuanPrice.getValue()
                    viewModelVipOriginalPriceGetValue = viewModelYuanPrice.getValue();
                }
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVipNumText = null;
                if (viewModel != null) {
                    // read viewModel.vipNumText
                    viewModelVipNumText = viewModel.getVipNumText();
                }
                updateLiveDataRegistration(1, viewModelVipNumText);

                if (viewModelVipNumText != null) {
                    // read viewModel.vipNumText.getValue()
                    viewModelVipNumTextGetValue = viewModelVipNumText.getValue();
                }
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVipPrice = null;
                if (viewModel != null) {
                    // read viewModel.vipPrice
                    viewModelVipPrice = viewModel.getVipPrice();
                }
                updateLiveDataRegistration(2, viewModelVipPrice);

                if (viewModelVipPrice != null) {
                    // read viewModel.vipPrice.getValue()
                    viewModelVipPriceGetValue = viewModelVipPrice.getValue();
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVipStatus = null;
                if (viewModel != null) {
                    // read viewModel.vipStatus
                    viewModelVipStatus = viewModel.getVipStatus();
                }
                updateLiveDataRegistration(3, viewModelVipStatus);

                if (viewModelVipStatus != null) {
                    // read viewModel.vipStatus.getValue()
                    viewModelVipStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVipStatus.getValue());
                }
                if((dirtyFlags & 0x1408L) != 0) {
                    if(viewModelVipStatusGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read viewModel.vipStatus.getValue() ? View.VISIBLE : View.GONE
                viewModelVipStatusViewVISIBLEViewGONE = ((viewModelVipStatusGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVipNumDefault = null;
                if (viewModel != null) {
                    // read viewModel.vipNumDefault
                    viewModelVipNumDefault = viewModel.getVipNumDefault();
                }
                updateLiveDataRegistration(4, viewModelVipNumDefault);

                if (viewModelVipNumDefault != null) {
                    // read viewModel.vipNumDefault.getValue()
                    viewModelVipNumDefaultGetValue = viewModelVipNumDefault.getValue();
                }
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> viewModelVipPriceSpan = null;
                if (viewModel != null) {
                    // read viewModel.vipPriceSpan
                    viewModelVipPriceSpan = viewModel.getVipPriceSpan();
                }
                updateLiveDataRegistration(6, viewModelVipPriceSpan);

                if (viewModelVipPriceSpan != null) {
                    // read viewModel.vipPriceSpan.getValue()
                    viewModelVipPriceSpanGetValue = viewModelVipPriceSpan.getValue();
                }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVipBadgeText = null;
                if (viewModel != null) {
                    // read viewModel.vipBadgeText
                    viewModelVipBadgeText = viewModel.getVipBadgeText();
                }
                updateLiveDataRegistration(7, viewModelVipBadgeText);

                if (viewModelVipBadgeText != null) {
                    // read viewModel.vipBadgeText.getValue()
                    viewModelVipBadgeTextGetValue = viewModelVipBadgeText.getValue();
                }
            }
            // vipFlag yields four values. True gives mboundView3 bg_pay_for_vip_select with
            // color_pay_for_select, and mboundView11 pic_vip_7 with color_pay_for_select. False or
            // null gives bg_pay_for_vip_normal, pic_vip_6 and color_pay_for_normal. The flag local
            // is then inverted, so from that point it holds the value used for setEnabled, not the
            // flag itself.
            if ((dirtyFlags & 0x1500L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVipFlag = null;
                if (viewModel != null) {
                    // read viewModel.vipFlag
                    viewModelVipFlag = viewModel.getVipFlag();
                }
                updateLiveDataRegistration(8, viewModelVipFlag);

                if (viewModelVipFlag != null) {
                    // read viewModel.vipFlag.getValue()
                    viewModelVipFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVipFlag.getValue());
                }
                if((dirtyFlags & 0x1500L) != 0) {
                    if(viewModelVipFlagGetValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                }

                // read viewModel.vipFlag.getValue() ? @drawable/bg_pay_for_vip_select : @drawable/bg_pay_for_vip_normal
                viewModelVipFlagGetValueTvVipMonthlyAndroidDrawableBgPayForVipSelectTvVipMonthlyAndroidDrawableBgPayForVipNormal = ((viewModelVipFlagGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), com.garrilix.show.R.drawable.bg_pay_for_vip_select)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), com.garrilix.show.R.drawable.bg_pay_for_vip_normal)));
                // read viewModel.vipFlag.getValue() ? @color/color_pay_for_select : @color/color_pay_for_normal
                tvVipMonthlyAndroidColorColorPayForNormalTvVipMonthlyAndroidColorColorPayForSelect = ((viewModelVipFlagGetValue) ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView3, com.garrilix.show.R.color.color_pay_for_select)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView3, com.garrilix.show.R.color.color_pay_for_normal)));
                // read viewModel.vipFlag.getValue() ? @drawable/pic_vip_7 : @drawable/pic_vip_6
                viewModelVipFlagGetValuePicVip7PicVip6 = ((viewModelVipFlagGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), com.garrilix.show.R.drawable.pic_vip_7)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), com.garrilix.show.R.drawable.pic_vip_6)));
                // read viewModel.vipFlag.getValue() ? @color/color_pay_for_select : @color/color_pay_for_normal
                viewModelVipFlagGetValueMboundView11ColorPayForSelectColorPayForNormal = ((viewModelVipFlagGetValue) ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView11, com.garrilix.show.R.color.color_pay_for_select)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView11, com.garrilix.show.R.color.color_pay_for_normal)));
                // read !viewModel.vipFlag.getValue()
                viewModelVipFlagGetValue = !viewModelVipFlagGetValue;
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVipButtonText = null;
                if (viewModel != null) {
                    // read viewModel.vipButtonText
                    viewModelVipButtonText = viewModel.getVipButtonText();
                }
                updateLiveDataRegistration(9, viewModelVipButtonText);

                if (viewModelVipButtonText != null) {
                    // read viewModel.vipButtonText.getValue()
                    viewModelVipButtonTextGetValue = viewModelVipButtonText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1408L) != 0) {

                this.ivPayCover.setVisibility(viewModelVipStatusViewVISIBLEViewGONE);
                this.mboundView11.setVisibility(viewModelVipStatusViewVISIBLEViewGONE);
                this.mboundView9.setVisibility(viewModelVipStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVipPriceGetValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelVipPriceGetValue);
        }
        // Uses the inverted flag: with vipFlag true both views get the selected styling and are
        // disabled; with false or null they get the normal styling and are enabled.
        if ((dirtyFlags & 0x1500L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, viewModelVipFlagGetValuePicVip7PicVip6);
                this.mboundView11.setEnabled(viewModelVipFlagGetValue);
                this.mboundView11.setTextColor(viewModelVipFlagGetValueMboundView11ColorPayForSelectColorPayForNormal);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewModelVipFlagGetValueTvVipMonthlyAndroidDrawableBgPayForVipSelectTvVipMonthlyAndroidDrawableBgPayForVipNormal);
                this.mboundView3.setEnabled(viewModelVipFlagGetValue);
                this.mboundView3.setTextColor(tvVipMonthlyAndroidColorColorPayForNormalTvVipMonthlyAndroidColorColorPayForSelect);
        }
        // The listener objects never change, so they are attached only on a full invalidate
        // (0x1000), not on every data change.
        if ((dirtyFlags & 0x1000L) != 0) {

                this.mboundView11.setOnClickListener(mboundView11androidViewViewOnClickListener);
                this.mboundView3.setOnClickListener(mboundView3androidViewViewOnClickListener);
        }
        // mboundView11 and mboundView3 always show the same vipButtonText.
        if ((dirtyFlags & 0x1600L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelVipButtonTextGetValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelVipButtonTextGetValue);
        }
        // mboundView2, a DrawLineTextView, shows yuanPrice.
        if ((dirtyFlags & 0x1401L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelVipOriginalPriceGetValue);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelVipBadgeTextGetValue);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelVipNumTextGetValue);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayPrice, viewModelVipNumDefaultGetValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipPriceSpan, viewModelVipPriceSpanGetValue);
        }
        // Runs the included title bar's pending bindings in this same pass, after this layout's
        // own views.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mboundView3's listener and calls onClickDbktan; id 2 comes from
        // mboundView11's listener and calls onClickDbktancs. With no ProxyClick set the click does
        // nothing, and any other id is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.PayForVipFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onClickDbktan();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.PayForVipFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onClickDbktancs();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
