/*
 * Binds the call-show screen: two text views follow the view model's ringtone and wallpaper
 * LiveData, two buttons forward clicks to the click handler, and the title bar is an included
 * binding. Setters and LiveData changes set separate dirty bits. executeBindings clears them under
 * the lock and re-reads and re-registers only the LiveData whose bit, or a parent bit, is set.
 * Click listeners are created once and call back into _internalCallbackOnClick with ids 1 and 2.
 * LiveData is observed only while a lifecycle owner is set, and that owner is forwarded to the
 * title bar as well.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.garrilix.show.BR;

import unnamed.BindingClickListener;

public class FragmentMyCallShowBindingImpl extends FragmentMyCallShowBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 to 4 the bound text views, 5 the included title bar, and
        // 6 to 11 the views only found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {5},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.show.R.id.imageView4, 6);
        sViewsWithIds.put(com.garrilix.show.R.id.textView3, 7);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView5, 8);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView6, 9);
        sViewsWithIds.put(com.garrilix.show.R.id.textView4, 10);
        sViewsWithIds.put(com.garrilix.show.R.id.imageView7, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentMyCallShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMyCallShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 is the title bar, 1 the ringtone LiveData and 2 the wallpaper
        // LiveData. These ids select the cases in onFieldChange.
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
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewOne.setTag(null);
        this.textViewTwo.setTag(null);
        this.shapeTextViewOne.setTag(null);
        this.shapeTextViewTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and is present in every mask in executeBindings, so
                // one pass reloads both texts and attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set, or if the title bar has pending work of
        // its own.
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

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner lets the title bar observe lifecycle-aware data alongside this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.MyCallShowViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.MyCallShowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both text masks, so a new view model reloads both LiveData and
            // rewrites both texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowClickHandler ClickHandler) {
        this.mClick = ClickHandler;
        synchronized(this) {
            // Bit 0x10 is in no mask of executeBindings, so a new handler triggers a pass that
            // writes no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
            case 1 :
                // The cast is unchecked. Field id 1 is registered only with the ringtone LiveData
                // in executeBindings, and id 2 only with the wallpaper LiveData.
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Bit 0x1 is in no mask. It only forces a pass so that executeBindingsOn applies the title
        // bar's pending work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // A LiveData change arrives as BR._all. Each handler sets only its own bit, so only that
        // text view is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means bits set during the pass schedule another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.garrilix.show.video.viewmodel.MyCallShowViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGetValue = null;

        // 0x2e is the union of both text masks, so this block is skipped when only the title bar
        // or the click handler changed.
        if ((dirtyFlags & 0x2eL) != 0) {


            // Example: a new ringtone value sets 0x2. Then 0x2 & 0x2a is non-zero and 0x2 & 0x2c
            // is 0, so only the first text view is rewritten.
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel
                    com.garrilix.show.video.viewmodel.MyCallShowViewModel viewModel1 = viewModel;



                    viewModelJavaLangObjectNull = (viewModel1) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelTitle = viewModel1.getRingtoneName();
                    }
                // Runs even with a null view model. Passing null drops the observer on the
                // previous LiveData, and a different instance replaces the old registration.
                updateLiveDataRegistration(1, viewModelTitle);

                // With no view model or no LiveData, the value stays null and the text view is
                // cleared.
                if (viewModelTitle != null) {
                    // read viewModel.getRingtoneName().getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel
                    com.garrilix.show.video.viewmodel.MyCallShowViewModel viewModel1 = viewModel;



                    viewModelJavaLangObjectNull = (viewModel1) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelSubtitle = viewModel1.getWallpaperName();
                    }
                // Same handling for the wallpaper LiveData, under field id 2.
                updateLiveDataRegistration(2, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.getWallpaperName().getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The adapter skips the write when the new text equals the current one, and a null
            // value shows empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewOne, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTwo, viewModelSubtitleGetValue);
        }
        // Listeners are attached only on a full rebind. They look up mClick at the moment
        // of the click.
        if ((dirtyFlags & 0x20L) != 0) {
            this.shapeTextViewOne.setOnClickListener(mCallback1);
            this.shapeTextViewTwo.setOnClickListener(mCallback2);
        }
        // Runs every pass so the title bar's own pending bindings are applied.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local before the null check, so a concurrent setClick
        // cannot clear it between the check and the call. With no handler set, the click is
        // ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowClickHandler clickHandler = mClick;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    // Source id 1 is the listener set on the first shape text view.
                    clickHandler.switchToVideo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.show.video.ui.fragment.MyCallShowFragment.MyCallShowClickHandler clickHandler = mClick;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    // Source id 2 is the listener set on the second shape text view.
                    clickHandler.switchToSound();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.getRingtoneName()
        flag 2 (0x4L): viewModel.getWallpaperName()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): null
    flag mapping end*/
}
