/*
 * Binds a settings layout to a UserMeSettingModel and a ToolSettingFragment. Five views get
 * ClickHandler listeners whose ids pick a fragment method at click time, and the model's notVivo
 * LiveData sets settingLayout to VISIBLE or INVISIBLE. Setters, the LiveData observer and
 * invalidateAll set bits in mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings then takes and clears those bits and redoes only the work they cover. The flag
 * mapping at the end of the class names each bit, and bit 0x8 stands for a full rebind.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.norrelix.BR;
import com.garrilix.norrelix.R;
import com.garrilix.norrelix.fragment.ToolSettingFragment;
import com.garrilix.norrelix.viewModel.UserMeSettingModel;

import unnamed.ClickHandler;

public class FragmentToolSettingBindingImpl extends FragmentToolSettingBinding implements ClickHandler.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 12 of the bindings array. Slots 0 to 5 are found through the
     * layout's binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.setting_topbar, 6);
        sViewsWithIds.put(R.id.usersetting_top, 7);
        sViewsWithIds.put(R.id.topLayout23, 8);
        sViewsWithIds.put(R.id.oneworld_left_name223, 9);
        sViewsWithIds.put(R.id.topLayout2, 10);
        sViewsWithIds.put(R.id.topLayout3, 11);
        sViewsWithIds.put(R.id.oneworld_left_name22, 12);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener5;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;

    public FragmentToolSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 13-slot array, indexes 0 to 12, which
        // the private constructor then casts into typed fields.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentToolSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: slot 0 holds the model's notVivo LiveData, as
        // updateLiveDataRegistration(0, ...) and onFieldChange case 0 show. The view arguments
        // follow the parent constructor's order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clearing each tag removes the binding tag that mapBindings has already used to find the
        // view.
        this.backImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switch1.setTag(null);
        this.switch2.setTag(null);
        this.switch3.setTag(null);
        this.settingLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        clickListener4 = new ClickHandler(this, 4);
        // Each handler carries an id that _internalCallbackOnClick turns into a fragment call: 1
        // backImage to closeActivity, 2 switch2 to saveNotification, 3 switch1 to
        // saveWallpaperAudio, 4 switch3 to saveSystemMessagePush and 5 settingLayout to
        // onLogoutClick, as wired in executeBindings.
        clickListener2 = new ClickHandler(this, 2);
        clickListener5 = new ClickHandler(this, 5);
        clickListener3 = new ClickHandler(this, 3);
        clickListener1 = new ClickHandler(this, 1);
        // This call comes last so the listeners exist before the first rebind can run and attach
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x8 rather than ORing it in. That bit passes both the
                // 0x8 listener test and the 0xb visibility test, so the next pass redoes
                // everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. There are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.viewModel goes to setModel and BR.click goes to setFragment, and any other id returns
        // false. A value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((UserMeSettingModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((ToolSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ToolSettingFragment Fragment) {
        // Bit 0x4 is in neither mask that executeBindings tests, so no view changes. The click
        // callbacks read this.fragment when a click happens, so a new fragment is used from the
        // next click on.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable UserMeSettingModel Model) {
        // Bit 0x2 is inside mask 0xb, so the next pass reads notVivo from the new model, moves the
        // LiveData observer to it and recomputes the visibility.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other slot id returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Data, int fieldId) {
        // Only a whole-value change (BR._all) marks notVivo dirty. Any other field id reports
        // no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set by another thread while this pass
            // runs stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.norrelix.viewModel.UserMeSettingModel model = this.model;

        int settingLayoutVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> data = null;
        java.lang.Boolean dataGetValue = null;
        boolean modelNotVivoGetValue = false;

        // 0xb is 0x1 | 0x2 | 0x8, so this runs when the notVivo value changed, the model was
        // replaced, or everything was invalidated.
        if ((dirtyFlags & 0xb) != 0) {


                if (model != null) {
                    // read model.notVivo
                    data = model.getNotVivo();
                }
            // With a null model, data stays null, and registering null in slot 0 stops observing
            // whatever LiveData was there before.
            updateLiveDataRegistration(0, data);


            if (data != null) {
                // read model.notVivo.getValue()
                dataGetValue = data.getValue();
            }


            // safeUnbox turns a null Boolean into false. For example, notVivo true gives VISIBLE,
            // while false, no value or no model gives INVISIBLE, which hides the layout but keeps
            // its space.
            modelNotVivoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dataGetValue);
        if((dirtyFlags & 0xbL) != 0) {
            if(modelNotVivoGetValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


            // read model.notVivo.getValue() ? View.VISIBLE : View.INVISIBLE
            settingLayoutVisibility = ((modelNotVivoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The listeners are final and never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backImage.setOnClickListener(clickListener1);
            this.switch1.setOnClickListener(clickListener3);
            this.switch2.setOnClickListener(clickListener2);
            this.switch3.setOnClickListener(clickListener4);
            this.settingLayout.setOnClickListener(clickListener5);
        }
        if ((dirtyFlags & 0xb) != 0) {

            // Uses the same 0xb test as the block that computes the value, so the default 0, which
            // equals VISIBLE, is never applied by itself.
            this.settingLayout.setVisibility(settingLayoutVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickHandler, and the clicked view is not used. Each
        // case does nothing while no fragment is set.
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.norrelix.fragment.ToolSettingFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.closeActivity();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.norrelix.fragment.ToolSettingFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.saveNotification();
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.norrelix.fragment.ToolSettingFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.saveWallpaperAudio();
                }
                break;
            }
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.norrelix.fragment.ToolSettingFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.saveSystemMessagePush();
                }
                break;
            }
            case 5: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.garrilix.norrelix.fragment.ToolSettingFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Case 5 comes from settingLayout, the view whose visibility follows notVivo.
                    fragment.onLogoutClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.notVivo
        flag 1 (0x2L): model
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
        flag 4 (0x10L): !model.notVivo
        flag 5 (0x20L): model.notVivo
    flag mapping end*/
}
