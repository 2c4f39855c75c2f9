/*
 * Binds the ringtone screen layout, which embeds the classify layout as a nested binding, and
 * sends taps on two views to the search-click handler. mapBindings fills a twelve-slot array from
 * the inflated root, the private constructor hands those slots to the base class, and
 * invalidateAll schedules a first pass. Setters and the nested binding's change callback set bits
 * in mDirtyFlags under the lock. executeBindings takes and clears those bits, attaches the two
 * click listeners on a full pass, and runs the nested binding's pending work.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.show.BR;

import unnamed.BindingClickListener;

public class FragmentRingtoneBindingImpl extends FragmentRingtoneBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds the include, whose binding lands in slot 3; the twelve matches
        // the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ringtone_classify"},
            new int[] {3},
            new int[] {com.garrilix.show.R.layout.layout_ringtone_classify});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.show.R.id.ivSearch, 5);
        sViewsWithIds.put(com.garrilix.show.R.id.tvSearch, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.tvScene, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.tvClassify, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.rvVideoType, 9);
        sViewsWithIds.put(com.garrilix.show.R.id.magicIndicator, 10);
        sViewsWithIds.put(com.garrilix.show.R.id.vpNews, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRingtoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRingtoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the nested classifyLayout binding, observed as field 0.
        super(bindingComponent, root, 1
            , (com.garrilix.show.databinding.LayoutRingtoneClassifyBinding) bindings[3]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[10]
            , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        // Makes this binding the parent of the nested one, so the nested binding's rebind requests
        // go through this binding.
        setContainedBinding(this.classifyLayout);
        // mapBindings found these views through their binding tags; once each view is held in a
        // field, the tags are cleared.
        this.container.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-pass bit 0x8 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full pass covers every binding; the nested
                // binding keeps its own flags, so it is invalidated separately.
                mDirtyFlags = 0x8L;
        }
        classifyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings runs
        // it.
        if (classifyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        classifyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm and click ids are accepted; any other id returns false, which tells the
        // caller the variable is not part of this layout.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.RingtoneViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.show.video.ui.fragment.RingtoneFragment.SearchClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.RingtoneViewModel ViewModel) {
        // no binding in this layout depends on the view model: it is only kept
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClick(@Nullable com.garrilix.show.video.ui.fragment.RingtoneFragment.SearchClickHandler Handler) {
        // Sets bit 0x4, but executeBindings acts only on 0x8: the listeners read handler at tap
        // time, so a new handler needs no pass to take effect.
        this.handler = Handler;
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
                return onChangeClassifyLayout((com.garrilix.show.databinding.LayoutRingtoneClassifyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClassifyLayout(com.garrilix.show.databinding.LayoutRingtoneClassifyBinding ClassifyLayout, int fieldId) {
        // Only a whole-object change of the nested binding sets bit 0x1 and returns true; any
        // other field id returns false, so no rebind is requested.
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
        synchronized(this) {
            // The bits are copied and cleared under one lock, so a change that lands during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mCallback1);
            this.tvAction.setOnClickListener(mCallback2);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(classifyLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.RingtoneFragment.SearchClickHandler handler = this.handler;
                // handler is read once into a local, so the check and the call see the same value;
                // with no handler the tap is dropped.
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openSearch();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.show.video.ui.fragment.RingtoneFragment.SearchClickHandler handler = this.handler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): classifyLayout
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
