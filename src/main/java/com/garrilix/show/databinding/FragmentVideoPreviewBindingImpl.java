/*
 * Wires the video preview layout's four clickable views to a presenter. mapBindings fills a
 * 14-slot array from the root. The constructor casts the slots into the parent's fields and
 * creates four source-id callbacks, and the first pass attaches them as click listeners. Each
 * click reads the current presenter and calls the handler chosen by source id, so replacing the
 * presenter needs no listener change.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;
import com.garrilix.show.BR;

import unnamed.ClickCallbackHandler;

public class FragmentVideoPreviewBindingImpl extends FragmentVideoPreviewBinding implements ClickCallbackHandler.ClickCallbackOwner {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The listed ids take slots 5 to 13; slots 1 to 4, the four clickable views, are found
        // through binding tags, which the constructor later clears.
        sViewsWithIds.put(R.id.videoView, 5);
        sViewsWithIds.put(R.id.statusBar, 6);
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.detailsLay, 8);
        sViewsWithIds.put(R.id.layoutBottom, 9);
        sViewsWithIds.put(R.id.perLay, 10);
        sViewsWithIds.put(R.id.ringOffIv, 11);
        sViewsWithIds.put(R.id.ringOnIv, 12);
        sViewsWithIds.put(R.id.layoutBottomCallVideo, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0, the four tagged views at 1 to 4, and nine ids at 5 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field map for the clickable views: slot 1 is btnPrimary, 2 is tvBottom, 3 is
        // tvTop and 4 is btnNext.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.garrilix.common.widget.StatusBarHeightView) bindings[6]
            , (com.hjq.bar.TitleBar) bindings[7]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTop.setTag(null);
        this.btnNext.setTag(null);
        this.tvBottom.setTag(null);
        this.btnPrimary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallbackHandler(this, 4);
        mCallback2 = new ClickCallbackHandler(this, 2);
        mCallback3 = new ClickCallbackHandler(this, 3);
        mCallback1 = new ClickCallbackHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Only BR.click is recognized; any other id returns false, and a value of another type
        // fails the cast.
        if (BR.click == variableId) {
            setPresenter((com.garrilix.show.feed.ui.fragment.VideoPreviewFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attaches listeners only on a full rebind: tvTop gets callback 3 (save), btnNext gets 4
        // (call show), tvBottom gets 2 (collect) and btnPrimary gets 1 (wallpaper).
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvTop.setOnClickListener(mCallback3);
            this.btnNext.setOnClickListener(mCallback4);
            this.tvBottom.setOnClickListener(mCallback2);
            this.btnPrimary.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.garrilix.show.feed.ui.fragment.VideoPreviewFragment.ClickHandler presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.garrilix.show.feed.ui.fragment.VideoPreviewFragment.ClickHandler presenter1 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // presenter
        com.garrilix.show.feed.ui.fragment.VideoPreviewFragment.ClickHandler presenter2 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull2 = false;
        // presenter
        com.garrilix.show.feed.ui.fragment.VideoPreviewFragment.ClickHandler presenter3 = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull3 = false;



        // mPresenter was copied into locals before the switch, so each case checks and calls the
        // same reference; a null presenter ignores the click, and an unknown id does nothing.
        switch(sourceId) {
            // Source 1 comes from btnPrimary.
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onWallpaperClick();
                }
                break;
            }
            // Source 2 comes from tvBottom.
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {



                    presenter1.onCollectClick();
                }
                break;
            }
            // Source 3 comes from tvTop.
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {



                    presenter2.onSaveClick();
                }
                break;
            }
            // Source 4 comes from btnNext.
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull3 = (presenter3) != (null);
                if (presenterJavaLangObjectNull3) {



                    presenter3.onCallShowClick();
                }
                break;
            }
        }
    }
    /**
     * Sets bit 0x1, which executeBindings does not test, so the scheduled pass changes no views;
     * the new presenter is used from the next click on.
     */
    @Override
    public void setPresenter(@Nullable com.garrilix.show.feed.ui.fragment.VideoPreviewFragment.ClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
