/*
 * Binds the withdraw and deposit screen to a WithdrawDepositViewModel and a fragment ClickHandler.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the affected LiveData values,
 * re-registers their observers under fixed local ids, and writes texts, visibilities and drawables
 * into the views. Clicks go through BindingClickListener objects that each carry a source id, and
 * _internalCallbackOnClick maps that id to a ClickHandler method. The included title bar binding
 * gets the same lifecycle owner, invalidation, pending-binding check and binding pass as this one.
 */
package com.garrilix.show.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.show.BR;
import com.garrilix.show.video.ui.fragment.WithdrawDepositFragment;
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel;

import unnamed.BindingClickListener;

/**
 * Implements ClickCallback so that each BindingClickListener created in the constructor reports
 * its clicks back here together with its source id.
 */
public class FragmentWithDrawDepositBindingImpl extends FragmentWithDrawDepositBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 33 to match the bindings array built by mapBindings. The root in slot 0 includes
        // title_bar_black, whose binding is stored in slot 17 and becomes titleBar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_black"},
            new int[] {17},
            new int[] {com.example.library_mvvm.R.layout.title_bar_black});
        // Views that have ids but no binding expressions are mapped to slots 18 to 32, so the
        // superclass constructor still receives them. For example, flDepositPayContent goes to
        // slot 18 and flExpressContainer to slot 32.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.flDepositPayContent, 18);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView17, 19);
        sViewsWithIds.put(com.garrilix.show.R.id.view, 20);
        sViewsWithIds.put(com.garrilix.show.R.id.textView9, 21);
        sViewsWithIds.put(com.garrilix.show.R.id.textView16, 22);
        sViewsWithIds.put(com.garrilix.show.R.id.textView11, 23);
        sViewsWithIds.put(com.garrilix.show.R.id.shapeLinearLayout2, 24);
        sViewsWithIds.put(com.garrilix.show.R.id.ivPayForVipHead, 25);
        sViewsWithIds.put(com.garrilix.show.R.id.marqueeView, 26);
        sViewsWithIds.put(com.garrilix.show.R.id.rvRedPaper, 27);
        sViewsWithIds.put(com.garrilix.show.R.id.textView13, 28);
        sViewsWithIds.put(com.garrilix.show.R.id.llPay, 29);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView, 30);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView2, 31);
        sViewsWithIds.put(com.garrilix.show.R.id.flExpressContainer, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The icons in slots 12 and 14 swap between the select and normal drawables according to
     * depositType in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView ivFirstIcon;
    @NonNull
    private final android.widget.ImageView ivSecondIcon;
    /**
     * The withdraw button comes from slot 4. Its visibility follows normalWithdrawFlag, and its
     * listener carries source id 1.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView tvWithdrawButton;
    // clickHandler
    @Nullable
    private final android.view.View.OnClickListener mClickHandlerEnableWithdrawkotlinJavaLangObjectObjectAndroidViewViewOnClickListener;
    /**
     * The source id passed in the constructor decides what each listener does, not its field name.
     * This one carries 5, is attached to tvWithdrawType and ends in onWithdrawClick. The
     * EnableWithdraw one carries 4, sits on flWechatDeposit and ends in disableWithdraw.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickHandlerNavigateToRecordkotlinJavaLangObjectObjectAndroidViewViewOnClickListener;
    /**
     * Carries id 1, is attached to tvWithdrawButton and is routed to navigateToRecord.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickHandlerDisableWithdrawkotlinJavaLangObjectObjectAndroidViewViewOnClickListener;
    /**
     * Carries id 2, is attached to tvRecordEntry and is routed to enableWithdraw.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickHandlerOnWithdrawClickkotlinJavaLangObjectObjectAndroidViewViewOnClickListener;
    /**
     * Carries id 3, is attached to flAlipayDeposit and is routed to markPhoneBound.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickHandlerMarkPhoneBoundkotlinJavaLangObjectObjectAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and fills a 33-element array using sIncludes and
     * sViewsWithIds. The private constructor then unpacks that array slot by slot.
     */
    public FragmentWithDrawDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentWithDrawDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the local field count, one for each observable id from 0 to 12 that
        // onFieldChange and updateLiveDataRegistration use. The remaining arguments are fixed
        // array slots handed to the base binding's fields.
        super(bindingComponent, root, 13
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[18]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[31]
            , (com.example.library_mvvm.databinding.TitleBarBlackBinding) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (com.garrilix.mvvm.widget.marquenn.MarqueeView) bindings[26]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[27]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[20]
            );
        // Clears the view tags that mapBindings used to locate these views, once each view is held
        // in a field.
        this.flWechatDeposit.setTag(null);
        this.flAlipayDeposit.setTag(null);
        // Registers titleBar as a contained binding. invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings each forward to it as well.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivFirstIcon = (android.widget.ImageView) bindings[12];
        this.ivFirstIcon.setTag(null);
        this.ivSecondIcon = (android.widget.ImageView) bindings[14];
        this.ivSecondIcon.setTag(null);
        this.tvWithdrawButton = (com.hjq.shape.view.ShapeTextView) bindings[4];
        this.tvWithdrawButton.setTag(null);
        this.tvCashAmount.setTag(null);
        this.tvTipText2.setTag(null);
        this.tvRecordEntry.setTag(null);
        this.tvVipRedText.setTag(null);
        this.tvGoldText.setTag(null);
        this.tvNormalTip.setTag(null);
        this.tvVipCash.setTag(null);
        this.tvNormalHint.setTag(null);
        this.tvTipHtml.setTag(null);
        this.tvWithdrawType.setTag(null);
        this.tvCashSpan.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mClickHandlerEnableWithdrawkotlinJavaLangObjectObjectAndroidViewViewOnClickListener = new BindingClickListener(this, 4);
        // Each listener receives this binding as its callback plus a source id (4, 5, 1, 2 and 3
        // in order). _internalCallbackOnClick switches on that id.
        mClickHandlerNavigateToRecordkotlinJavaLangObjectObjectAndroidViewViewOnClickListener = new BindingClickListener(this, 5);
        mClickHandlerDisableWithdrawkotlinJavaLangObjectObjectAndroidViewViewOnClickListener = new BindingClickListener(this, 1);
        mClickHandlerOnWithdrawClickkotlinJavaLangObjectObjectAndroidViewViewOnClickListener = new BindingClickListener(this, 2);
        mClickHandlerMarkPhoneBoundkotlinJavaLangObjectObjectAndroidViewViewOnClickListener = new BindingClickListener(this, 3);
        // Runs last, after every view and listener is assigned. The first executeBindings pass can
        // then attach the listeners and read every view model property.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8000 instead of ORing it in. That bit is part of every mask tested
     * in executeBindings, so the next pass refreshes all views and re-attaches the click
     * listeners. The title bar is invalidated too, so it rebinds in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or if the included title bar has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id. It returns true only for BR.vm and BR.click; any other id
     * changes nothing and returns false. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.WithdrawDepositViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((com.garrilix.show.video.ui.fragment.WithdrawDepositFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4000, which no mask in executeBindings tests, so no view is rewritten. A new
     * handler still takes effect because _internalCallbackOnClick reads mClickHandler at the
     * moment of each click.
     */
    @Override
    public void setClickHandler(@Nullable WithdrawDepositFragment.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2000, which is in every per-property mask of executeBindings, so the next pass
     * re-reads and re-registers all twelve LiveData properties from the new model. With a null
     * model each value reads as null: texts are cleared and the flag-driven views become GONE.
     */
    @Override
    public void setViewModel(@Nullable WithdrawDepositViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the title bar so LiveData in both bindings is observed against the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Receives the local id under which the changed object was registered. Returning true marks
     * the binding dirty and schedules executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handler names do not line up with the getters registered under the same id. For example,
        // id 2 (onHintTextChanged) is registered with getVipCashText. Each handler only sets
        // the bit for its id, so the mapping follows the id.
        switch (localFieldId) {
            case 0 :
                return onTitleTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onAmountTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onHintTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onSubtitleTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onSpannableChanged((androidx.lifecycle.MutableLiveData<android.text.Spannable>) object, fieldId);
            case 6 :
                return onTitleBarChanged((com.example.library_mvvm.databinding.TitleBarBlackBinding) object, fieldId);
            case 7 :
                return onDepositTypeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onNoticeTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onTipTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onRichTextChanged((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 12 :
                return onVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown id reports no change, so no rebind is scheduled.
        return false;
    }
    /**
     * Each handler sets its bit only for BR._all, the field id that LiveData changes arrive with.
     * Any other field id returns false and triggers no rebind. This handler is id 5, bit 0x20,
     * covering getTipHtml shown in tvTipHtml.
     */
    private boolean onSpannableChanged(androidx.lifecycle.MutableLiveData<android.text.Spannable> ViewModelSpannableState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0, bit 0x1: the getWithdrawTypeText value shown in tvWithdrawType.
     */
    private boolean onTitleTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6, bit 0x40: the included title bar. Mask 0xbfbf leaves this bit out, so a title bar
     * change skips every view model read.
     */
    private boolean onTitleBarChanged(com.example.library_mvvm.databinding.TitleBarBlackBinding TitleBarBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12, bit 0x1000: getAliBoundFlag, which controls flAlipayDeposit visibility.
     */
    private boolean onVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, bit 0x200: getVipWithdrawFlag, which controls tvCashSpan visibility.
     */
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, bit 0x2: getCashAmount, shown in tvCashAmount.
     */
    private boolean onAmountTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmountTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10, bit 0x400: getTipText2, shown in tvTipText2.
     */
    private boolean onTipTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTipTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, bit 0x100: getVipRedText, shown in tvVipRedText.
     */
    private boolean onNoticeTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNoticeTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, bit 0x4: getVipCashText, shown in tvVipCash.
     */
    private boolean onHintTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHintTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, bit 0x8: getGoldText, shown in tvGoldText.
     */
    private boolean onSubtitleTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4, bit 0x10: getNormalWithdrawFlag, which controls the visibility of four views.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, bit 0x80: getDepositType, which picks the icons and backgrounds of the two deposit
     * options.
     */
    private boolean onDepositTypeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDepositTypeState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11, bit 0x800: getCashSpan, shown in tvCashSpan.
     */
    private boolean onRichTextChanged(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelRichTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each per-property mask is that property's own bit plus 0x2000 (new view model) plus 0x8000
     * (invalidateAll). For example, a cashAmount change sets only 0x2, so only the two 0xa002
     * blocks run and only tvCashAmount is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A setter or LiveData change that arrives while views are being written sets fresh bits
        // and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.garrilix.show.video.viewmodel.WithdrawDepositViewModel viewModel = mViewModel;
        LiveData<java.lang.String> viewModelTitleText = null;
        LiveData<java.lang.String> viewModelAmountTextState = null;
        LiveData<java.lang.String> viewModelVipCashTextState = null;
        LiveData<java.lang.String> viewModelGoldTextState = null;
        LiveData<java.lang.Boolean> viewModelNormalWithdrawFlagState = null;
        LiveData<Spannable> viewModelSpannable = null;
        LiveData<java.lang.Boolean> viewModelDepositTypeState = null;
        LiveData<java.lang.String> viewModelVipRedTextState = null;
        LiveData<java.lang.Boolean> viewModelMVipState = null;
        LiveData<java.lang.String> viewModelTipTextState = null;
        LiveData<SpannableStringBuilder> viewModelRichText = null;
        LiveData<java.lang.Boolean> viewModelAliBoundFlagState = null;
        java.lang.String viewModelTitleText0 = null;
        java.lang.String viewModelAmountText = null;
        java.lang.String viewModelVipCashText = null;
        java.lang.String viewModelGoldText = null;
        java.lang.Boolean viewModelNormalWithdrawFlag = null;
        Spannable viewModelSpannable0 = null;
        java.lang.Boolean viewModelDepositType = null;
        java.lang.String viewModelVipRedText = null;
        java.lang.Boolean viewModelMVip = null;
        java.lang.String viewModelTipText = null;
        SpannableStringBuilder viewModelCashSpan0 = null;
        java.lang.Boolean viewModelAliBoundFlag = null;
        boolean normalWithdrawFlag = false;
        boolean depositTypeFlag = false;
        boolean mVipFlag = false;
        boolean aliBoundFlag = false;
        int normalWithdrawVisibility = 0;
        int mVipVisibility = 0;
        int aliBoundVisibility = 0;
        Drawable ivFirstIconDrawable = null;
        Drawable ivSecondIconDrawable = null;
        Drawable flWechatDepositBackground = null;
        Drawable flAlipayDepositBackground = null;

        // 0xbfbf covers every bit from 0x1 to 0x8000 except 0x40 (title bar) and 0x4000 (click
        // handler), because neither of those needs a view model read.
        if ((dirtyFlags & 0xbfbfL) != 0) {
            if ((dirtyFlags & 0xa001L) != 0) {
                if (viewModel != null) {
                    viewModelTitleText = viewModel.getWithdrawTypeText();
                }
                // Runs even when the model is null, replacing whatever was registered under id 0
                // with the current LiveData object, which is null when there is no model.
                updateLiveDataRegistration(0, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleText0 = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0xa002L) != 0) {
                if (viewModel != null) {
                    viewModelAmountTextState = viewModel.getCashAmount();
                }
                updateLiveDataRegistration(1, viewModelAmountTextState);
                if (viewModelAmountTextState != null) {
                    viewModelAmountText = viewModelAmountTextState.getValue();
                }
            }
            if ((dirtyFlags & 0xa004L) != 0) {
                if (viewModel != null) {
                    viewModelVipCashTextState = viewModel.getVipCashText();
                }
                updateLiveDataRegistration(2, viewModelVipCashTextState);
                if (viewModelVipCashTextState != null) {
                    viewModelVipCashText = viewModelVipCashTextState.getValue();
                }
            }
            if ((dirtyFlags & 0xa008L) != 0) {
                if (viewModel != null) {
                    viewModelGoldTextState = viewModel.getGoldText();
                }
                updateLiveDataRegistration(3, viewModelGoldTextState);
                if (viewModelGoldTextState != null) {
                    viewModelGoldText = viewModelGoldTextState.getValue();
                }
            }
            if ((dirtyFlags & 0xa010L) != 0) {
                if (viewModel != null) {
                    viewModelNormalWithdrawFlagState = viewModel.getNormalWithdrawFlag();
                }
                updateLiveDataRegistration(4, viewModelNormalWithdrawFlagState);
                if (viewModelNormalWithdrawFlagState != null) {
                    viewModelNormalWithdrawFlag = viewModelNormalWithdrawFlagState.getValue();
                }
                // safeUnbox turns a null Boolean into false. A missing model or an unset value
                // therefore hides the four normal-withdraw views with GONE, so they take no space.
                normalWithdrawFlag = ViewDataBinding.safeUnbox(viewModelNormalWithdrawFlag);
                if((dirtyFlags & 0xa010L) != 0) {
                    if(normalWithdrawFlag) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                normalWithdrawVisibility = normalWithdrawFlag ? View.VISIBLE : View.GONE;
            }
            // The Spannable is passed to setText as is, so its spans are kept.
            if ((dirtyFlags & 0xa020L) != 0) {
                if (viewModel != null) {
                    viewModelSpannable = viewModel.getTipHtml();
                }
                updateLiveDataRegistration(5, viewModelSpannable);
                if (viewModelSpannable != null) {
                    viewModelSpannable0 = viewModelSpannable.getValue();
                }
            }
            if ((dirtyFlags & 0xa080L) != 0) {
                if (viewModel != null) {
                    viewModelDepositTypeState = viewModel.getDepositType();
                }
                updateLiveDataRegistration(7, viewModelDepositTypeState);
                if (viewModelDepositTypeState != null) {
                    viewModelDepositType = viewModelDepositTypeState.getValue();
                }
                // When depositType is true, the second option (flAlipayDeposit, ivSecondIcon) gets
                // the select icon and background and the first gets normal. False swaps them, so
                // exactly one option appears selected. A null value unboxes to false, which
                // selects the first option.
                depositTypeFlag = ViewDataBinding.safeUnbox(viewModelDepositType);
                if((dirtyFlags & 0xa080L) != 0) {
                    if(depositTypeFlag) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // AppCompatResources resolves the drawables, which also lets vector resources load
                // on older platform versions.
                ivFirstIconDrawable = AppCompatResources.getDrawable(ivFirstIcon.getContext(),
                        depositTypeFlag ? com.garrilix.show.R.drawable.icon_deposit_normal
                        : com.garrilix.show.R.drawable.icon_deposit_select);
                ivSecondIconDrawable = AppCompatResources.getDrawable(ivSecondIcon.getContext(),
                        depositTypeFlag ? com.garrilix.show.R.drawable.icon_deposit_select
                        : com.garrilix.show.R.drawable.icon_deposit_normal);
                flWechatDepositBackground = AppCompatResources.getDrawable(flWechatDeposit.getContext(),
                        depositTypeFlag ? com.garrilix.show.R.drawable.shape_deposit_normal
                        : com.garrilix.show.R.drawable.shape_deposit_select);
                flAlipayDepositBackground = AppCompatResources.getDrawable(flAlipayDeposit.getContext(),
                        depositTypeFlag ? com.garrilix.show.R.drawable.shape_deposit_select
                        : com.garrilix.show.R.drawable.shape_deposit_normal);
            }
            if ((dirtyFlags & 0xa100L) != 0) {
                if (viewModel != null) {
                    viewModelVipRedTextState = viewModel.getVipRedText();
                }
                updateLiveDataRegistration(8, viewModelVipRedTextState);
                if (viewModelVipRedTextState != null) {
                    viewModelVipRedText = viewModelVipRedTextState.getValue();
                }
            }
            if ((dirtyFlags & 0xa200L) != 0) {
                if (viewModel != null) {
                    viewModelMVipState = viewModel.getVipWithdrawFlag();
                }
                updateLiveDataRegistration(9, viewModelMVipState);
                if (viewModelMVipState != null) {
                    viewModelMVip = viewModelMVipState.getValue();
                }
                // A null vip flag unboxes to false and hides tvCashSpan.
                mVipFlag = ViewDataBinding.safeUnbox(viewModelMVip);
                if((dirtyFlags & 0xa200L) != 0) {
                    if(mVipFlag) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                mVipVisibility = mVipFlag ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xa400L) != 0) {
                if (viewModel != null) {
                    viewModelTipTextState = viewModel.getTipText2();
                }
                updateLiveDataRegistration(10, viewModelTipTextState);
                if (viewModelTipTextState != null) {
                    viewModelTipText = viewModelTipTextState.getValue();
                }
            }
            if ((dirtyFlags & 0xa800L) != 0) {
                if (viewModel != null) {
                    viewModelRichText = viewModel.getCashSpan();
                }
                updateLiveDataRegistration(11, viewModelRichText);
                if (viewModelRichText != null) {
                    viewModelCashSpan0 = viewModelRichText.getValue();
                }
            }
            if ((dirtyFlags & 0xb000L) != 0) {
                if (viewModel != null) {
                    viewModelAliBoundFlagState = viewModel.getAliBoundFlag();
                }
                updateLiveDataRegistration(12, viewModelAliBoundFlagState);
                if (viewModelAliBoundFlagState != null) {
                    viewModelAliBoundFlag = viewModelAliBoundFlagState.getValue();
                }
                // A null bound flag unboxes to false and hides flAlipayDeposit.
                aliBoundFlag = ViewDataBinding.safeUnbox(viewModelAliBoundFlag);
                if((dirtyFlags & 0xb000L) != 0) {
                    if(aliBoundFlag) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                aliBoundVisibility = aliBoundFlag ? View.VISIBLE : View.GONE;
            }
        }
        // The writes reuse the same masks as the reads above, so a view is written only in a pass
        // where its value was just read. Otherwise it would receive a local still holding its null
        // default.
        if ((dirtyFlags & 0xa080L) != 0) {
            ViewBindingAdapter.setBackground(this.flWechatDeposit, flWechatDepositBackground);
            ViewBindingAdapter.setBackground(this.flAlipayDeposit, flAlipayDepositBackground);
            ImageViewBindingAdapter.setImageDrawable(this.ivFirstIcon, ivFirstIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivSecondIcon, ivSecondIconDrawable);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers. They
        // do not need re-attaching, because each click reads mClickHandler when it happens.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.flWechatDeposit.setOnClickListener(mClickHandlerEnableWithdrawkotlinJavaLangObjectObjectAndroidViewViewOnClickListener);
            this.flAlipayDeposit.setOnClickListener(mClickHandlerMarkPhoneBoundkotlinJavaLangObjectObjectAndroidViewViewOnClickListener);
            this.tvWithdrawButton.setOnClickListener(mClickHandlerDisableWithdrawkotlinJavaLangObjectObjectAndroidViewViewOnClickListener);
            this.tvRecordEntry.setOnClickListener(mClickHandlerOnWithdrawClickkotlinJavaLangObjectObjectAndroidViewViewOnClickListener);
            this.tvWithdrawType.setOnClickListener(mClickHandlerNavigateToRecordkotlinJavaLangObjectObjectAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xb000L) != 0) {
            this.flAlipayDeposit.setVisibility(aliBoundVisibility);
        }
        // tvVipCash takes its visibility here from normalWithdrawFlag and its text below from
        // getVipCashText, under separate masks.
        if ((dirtyFlags & 0xa010L) != 0) {
            this.tvWithdrawButton.setVisibility(normalWithdrawVisibility);
            this.tvNormalTip.setVisibility(normalWithdrawVisibility);
            this.tvVipCash.setVisibility(normalWithdrawVisibility);
            this.tvNormalHint.setVisibility(normalWithdrawVisibility);
        }
        if ((dirtyFlags & 0xa002L) != 0) {
            TextViewBindingAdapter.setText(this.tvCashAmount, viewModelAmountText);
        }
        if ((dirtyFlags & 0xa400L) != 0) {
            TextViewBindingAdapter.setText(this.tvTipText2, viewModelTipText);
        }
        if ((dirtyFlags & 0xa100L) != 0) {
            TextViewBindingAdapter.setText(this.tvVipRedText, viewModelVipRedText);
        }
        if ((dirtyFlags & 0xa008L) != 0) {
            TextViewBindingAdapter.setText(this.tvGoldText, viewModelGoldText);
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            TextViewBindingAdapter.setText(this.tvVipCash, viewModelVipCashText);
        }
        if ((dirtyFlags & 0xa020L) != 0) {
            TextViewBindingAdapter.setText(this.tvTipHtml, viewModelSpannable0);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            TextViewBindingAdapter.setText(this.tvWithdrawType, viewModelTitleText0);
        }
        if ((dirtyFlags & 0xa800L) != 0) {
            TextViewBindingAdapter.setText(this.tvCashSpan, viewModelCashSpan0);
        }
        // tvCashSpan takes its text from getCashSpan but its visibility from getVipWithdrawFlag.
        if ((dirtyFlags & 0xa200L) != 0) {
            this.tvCashSpan.setVisibility(mVipVisibility);
        }
        // Runs the included title bar's pending bindings inside this pass, on every call.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.garrilix.show.video.ui.fragment.WithdrawDepositFragment.ClickHandler clickHandler = mClickHandler;

        // When no handler is set, the click is ignored.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            // The source ids come from the constructor. 4 from flWechatDeposit calls
            // disableWithdraw, 5 from tvWithdrawType calls onWithdrawClick, 1 from
            // tvWithdrawButton calls navigateToRecord, 2 from tvRecordEntry calls enableWithdraw,
            // and 3 from flAlipayDeposit calls markPhoneBound. Any other id does nothing.
            switch(sourceId) {
                case 4: {
                    clickHandler.disableWithdraw();
                    break;
                }
                case 5: {
                    clickHandler.onWithdrawClick();
                    break;
                }
                case 1: {
                    clickHandler.navigateToRecord();
                    break;
                }
                case 2: {
                    clickHandler.enableWithdraw();
                    break;
                }
                case 3: {
                    clickHandler.markPhoneBound();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
