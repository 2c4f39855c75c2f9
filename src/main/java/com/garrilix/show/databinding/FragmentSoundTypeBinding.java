/*
 * Declares the view fields and bindable variables for the sound type layout, which holds a shape
 * layout, two frame layouts, a tab indicator and a ViewPager2. A subclass supplies the inflated
 * views through the protected constructor and implements the two setters. The getters return
 * whatever those setters last stored, or null before any call.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSoundTypeBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout shapeLayout;
    @NonNull
    public final android.widget.FrameLayout flFragment;
    @NonNull
    public final android.widget.FrameLayout flTranslucent;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpNews;
    // variables
    @Bindable
    protected com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchClickHandler mClick;

    protected FragmentSoundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.layout.ShapeConstraintLayout shapeLayout
        , android.widget.FrameLayout flFragment
        , android.widget.FrameLayout flTranslucent
        , android.widget.ImageView ivSearch
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , android.widget.TextView tvSearch
        , androidx.viewpager2.widget.ViewPager2 vpNews
    ) {
        // _localFieldCount is the number of observable fields the binding tracks; the subclass in
        // this document passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.shapeLayout = shapeLayout;
        this.flFragment = flFragment;
        this.flTranslucent = flTranslucent;
        this.magicIndicator = magicIndicator;
        this.vpNews = vpNews;
    }

    @Bindable
    protected com.garrilix.show.video.viewmodel.SoundTypeViewModel mViewModel;

    @Nullable
    public com.garrilix.show.video.viewmodel.SoundTypeViewModel getViewModel() { return mViewModel; }

    @Nullable
    public com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchClickHandler getClick() { return mClick; }

    public abstract void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SoundTypeViewModel viewModel);
    public abstract void setClick(@Nullable com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchClickHandler ClickHandler);
}
