/*
 * Binds this layout to a ToolUserViewModel. The constructor maps the inflated view tree into
 * slots. Each binding pass reads three LiveData values from the view model, which set two text
 * views and the visibility of llUser. Setters, LiveData callbacks and invalidateAll record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits and refreshes only the views whose bits are set: 0x1, 0x2 and 0x4 stand for the three
 * LiveData sources, 0x8 for the view model and 0x20 for a full refresh.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.R;
import com.garrilix.norrelix.BR;

public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions go to slots 4 to 6; slot 0 is the root
        // and slots 1 to 3 hold the views with binding expressions.
        sViewsWithIds.put(R.id.flTranslucent, 4);
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.rvSetting, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolFragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers slot 0 for the root ConstraintLayout plus slots 1 to 6 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolFragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching local ids 0 to 2 in
        // onFieldChange; each cast must match the view found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each bound view carried for mapping, so the mapping markers do not stay
        // on the views.
        this.llUser.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // The first pass then runs every branch of executeBindings even before a view model is
        // set; in that case both texts are null and llUser is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x2f, 0x29, 0x2a, 0x2c) contains 0x20, so
                // this one bit forces all three views to update; assigning rather than OR-ing also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added by a LiveData change, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller setting variables
        // generically can tell the value was not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.norrelix.viewModel.ToolUserViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.norrelix.fragment.ToolUserFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garrilix.norrelix.fragment.ToolUserFragment.ProxyClick Click) {
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.norrelix.viewModel.ToolUserViewModel ViewModel) {
        // Bit 0x8 is in all three per-view masks, so a new view model makes the next pass re-read
        // and re-register every LiveData, replacing the observers on the previous model's
        // LiveData.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateLiveDataRegistration: 0 is the version text, 1
        // the guest text, 2 the vivo flag.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<String> ModelTitle, int fieldId) {
        // LiveData changes arrive with BR._all; returning true tells the base class a rebind is
        // needed, while other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(androidx.lifecycle.MutableLiveData<String> ModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlag(androidx.lifecycle.MutableLiveData<Boolean> ModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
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
            // Snapshot and reset happen under the same lock the setters use, so a change that
            // arrives during this pass sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlag = null;
        java.lang.String viewModelSubtitleGetValue = null;
        int viewModelFlagViewVISIBLEViewGONE = 0;
        com.garrilix.norrelix.viewModel.ToolUserViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<String> viewModelTitle = null;
        java.lang.Boolean viewModelFlagGetValue = null;

        // 0x2f is the union of the three per-view masks. For example, a title LiveData change sets
        // only 0x1, which passes 0x29 but not 0x2a or 0x2c, so only tvName is rewritten.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getVersionText();
                }
                // Registering under local id 0 (or unregistering, when the value is null) is what
                // routes later title changes into onFieldChange.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getGuestText();
                }
                updateLiveDataRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    viewModelFlag = viewModel.getVivoEnabled();
                }
                updateLiveDataRegistration(2, viewModelFlag);

                if (viewModelFlag != null) {
                    viewModelFlagGetValue = viewModelFlag.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // LiveData value hides llUser with GONE.
                boolean viewModelFlagSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagGetValue);
                if(viewModelFlagSafeUnbox) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                viewModelFlagViewVISIBLEViewGONE = (viewModelFlagSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.llUser.setVisibility(viewModelFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The guest text fills tvTitle, and the version text fills tvName below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
