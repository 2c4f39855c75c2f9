package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base class that exposes the sound-type screen's views. ivSearch and tvSearch are accepted by the
 * constructor but not stored, so callers cannot reach them through this class.
 */
public abstract class FragmentSoundTypeBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout shapeLayout;
    @NonNull
    public final android.widget.FrameLayout frameFragment;
    @NonNull
    public final android.widget.FrameLayout frameTranslucent;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    // variables
    @Bindable
    protected com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchClickHandler mClickHandler;

    /**
     * Argument order is the contract with the subclass, which passes views by array slot in
     * exactly this order.
     */
    protected FragmentSoundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.layout.ShapeConstraintLayout shapeLayout
        , android.widget.FrameLayout frameFragment
        , android.widget.FrameLayout frameTranslucent
        , android.widget.ImageView ivSearch
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , android.widget.TextView tvSearch
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shapeLayout = shapeLayout;
        this.frameFragment = frameFragment;
        this.frameTranslucent = frameTranslucent;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    /**
     * No view-model field backs this setter. Only the click handler is a bindable variable.
     */
    public abstract void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SoundTypeViewModel viewModel);
    public abstract void setClickHandler(@Nullable com.garrilix.show.video.ui.fragment.SoundTypeFragment.SearchClickHandler ClickHandler);
}
