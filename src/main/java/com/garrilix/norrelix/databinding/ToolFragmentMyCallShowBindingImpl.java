/*
 * Binds a call-show layout to a MyCallShowViewModel and a MainTypeSwitcher. The view model's
 * videoLabel and ringtoneLabel LiveData fill titleText and subtitleText, and the two buttons call
 * switchToVideo and switchToRingtone on the switcher at click time. Setters and observers set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears the bits, re-reads each
 * label only when its mask matches, applies the results, then runs the included title bar's
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each also act on the
 * title bar, so the two bindings stay in step.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.norrelix.BR;
import com.garrilix.norrelix.R;
import com.garrilix.norrelix.fragment.ToolMyCallShowFragment;
import com.garrilix.norrelix.viewModel.MyCallShowViewModel;

import unnamed.ClickHandler;

public class ToolFragmentMyCallShowBindingImpl extends ToolFragmentMyCallShowBinding implements ClickHandler.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the 12-slot bindings array. The root, index 0, includes one title_bar layout
        // whose binding goes into slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{5}, new int[]{com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 6 to 11. Slots 1 to 4 come from binding tags.
        sViewsWithIds.put(R.id.imageView4, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.imageView5, 8);
        sViewsWithIds.put(R.id.imageView6, 9);
        sViewsWithIds.put(R.id.textView4, 10);
        sViewsWithIds.put(R.id.imageView7, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;

    public ToolFragmentMyCallShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMyCallShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields. Slot 0 is titleBar, slot 1 is viewModel.videoLabel and slot 2 is
        // viewModel.ringtoneLabel.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // Makes this binding the title bar's container, so the title bar's rebind requests are
        // routed through this binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.firstActionButton.setTag(null);
        this.secondActionButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new ClickHandler(this, 2);
        // Id 1 is attached to firstActionButton and calls switchToVideo. Id 2 is attached to
        // secondActionButton and calls switchToRingtone.
        clickListener1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 passes the 0x2a, 0x2c and 0x20 tests, so the next pass re-reads both labels
                // and attaches the listeners. The title bar is invalidated as well.
                mDirtyFlags = 0x20L;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included title bar has bits set.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel goes to setViewModel and BR.click goes to setFragment, and other ids return
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((MyCallShowViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((ToolMyCallShowFragment.MainTypeSwitcher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ToolMyCallShowFragment.MainTypeSwitcher Fragment) {
        // Bit 0x10 is in no mask of executeBindings, so no view is redrawn. The callbacks read
        // this.fragment at click time.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MyCallShowViewModel ViewModel) {
        // For example, with only 0x8 set, 0x8 & 0x2a and 0x8 & 0x2c are both non-zero, so both
        // labels are re-read and both observers move to the new model. 0x8 & 0x20 is zero, so the
        // listeners are left alone.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the title bar the same owner so both bindings observe LiveData against one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title bar. Slots 1 and 2 are the LiveData that executeBindings registers
        // with updateLiveDataRegistration(1, ...) and (2, ...).
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers reacts only to BR._all, sets its own bit (0x1, 0x2 or 0x4) and
     * returns true so the base class requests a rebind.
     */
    private boolean onTitleBarChanged(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so that bits set during this pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.norrelix.viewModel.MyCallShowViewModel viewModel = this.viewModel;

        java.lang.String dataTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> title = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> subtitle = null;
        java.lang.String dataSubtitle = null;

        // 0x2a = 0x2 | 0x8 | 0x20. Rebinds when videoLabel, the view model or everything
        // changed.
        if ((dirtyFlags & 0x2aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.videoLabel
                    title = viewModel.getVideoLabel();
                }
            // Re-registers slot 1 on every matching pass. A null view model registers null and
            // stops observing the old videoLabel.
            updateLiveDataRegistration(1, title);


            if (title != null) {
                // read viewModel.videoLabel.getValue()
                dataTitle = title.getValue();
            }
        }
        // 0x2c = 0x4 | 0x8 | 0x20. Rebinds when ringtoneLabel, the view model or everything changed.
        if ((dirtyFlags & 0x2cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.ringtoneLabel
                    subtitle = viewModel.getRingtoneLabel();
                }
            updateLiveDataRegistration(2, subtitle);


            if (subtitle != null) {
                // read viewModel.ringtoneLabel.getValue()
                dataSubtitle = subtitle.getValue();
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // titleText shows videoLabel. A null view model or value sets a null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
        // For example, if only ringtoneLabel changed, the flags are 0x4, so the 0x2a test fails
        // and titleText keeps its text while subtitleText is reset.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataSubtitle);
        }
        // The listeners are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.firstActionButton.setOnClickListener(clickListener1);
            this.secondActionButton.setOnClickListener(clickListener2);
        }
        // Runs the title bar's own pending bindings on every pass, whatever bits this binding had.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickHandler. A click does nothing while no switcher is
        // set.
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.norrelix.fragment.ToolMyCallShowFragment.MainTypeSwitcher fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.switchToVideo();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.norrelix.fragment.ToolMyCallShowFragment.MainTypeSwitcher fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.switchToRingtone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.videoLabel
        flag 2 (0x4L): viewModel.ringtoneLabel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): fragment
        flag 5 (0x20L): null
    flag mapping end*/
}
