/*
 * Declares the view fields and two bindable variables, a click handler and a view model, for the
 * user layout. A subclass passes the inflated views to the protected constructor, which keeps
 * twelve of them in public final fields, among them an ad container, a settings list and two
 * switches. The getters return what the subclass setters last stored in mClick and mViewModel, or
 * null before any set.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUserBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.FrameLayout flTranslucent;
    @NonNull
    public final android.widget.ImageView imageFirst;
    @NonNull
    public final android.widget.ImageView imageSecond;
    @NonNull
    public final android.widget.ImageView imageThird;
    @NonNull
    public final com.hjq.shape.layout.ShapeRecyclerView rvSetting;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchDisplayToShow;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchWallpaperAudio;
    @NonNull
    public final android.widget.TextView textFirst;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView textShape;
    @NonNull
    public final android.widget.TextView textSecond;
    // variables
    @Bindable
    protected com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler mClick;
    @Bindable
    protected com.garrilix.show.video.viewmodel.UserViewModel mViewModel;

    /**
     * Arguments match by position, so a subclass must pass views in this order; swapping two of
     * the same type, such as imageFirst and imageSecond or the two switches, still compiles but
     * binds the wrong views.
     */
    protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.FrameLayout adContainer
        , android.widget.FrameLayout flTranslucent
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.ImageView imageFourth
        , android.widget.ImageView imageFifth
        , android.widget.ImageView imageFirst
        , android.widget.ImageView imageSecond
        , android.widget.ImageView imageSixth
        , android.widget.ImageView imageThird
        , android.widget.ImageView imageSeventh
        , com.hjq.shape.layout.ShapeRecyclerView rvSetting
        , com.hjq.shape.layout.ShapeConstraintLayout shapeContent
        , com.hjq.shape.layout.ShapeLinearLayout shapeLinear
        , androidx.appcompat.widget.SwitchCompat switchDisplayToShow
        , androidx.appcompat.widget.SwitchCompat switchWallpaperAudio
        , android.widget.TextView textFourth
        , android.widget.TextView textFifth
        , android.widget.TextView textFirst
        , com.hjq.shape.view.ShapeTextView textShape
        , android.widget.TextView textSecond
    ) {
        // Each field is final, so it is set exactly once here, after the super call that Java
        // requires to come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.flTranslucent = flTranslucent;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.rvSetting = rvSetting;
        this.switchDisplayToShow = switchDisplayToShow;
        this.switchWallpaperAudio = switchWallpaperAudio;
        this.textFirst = textFirst;
        this.textShape = textShape;
        this.textSecond = textSecond;
    }

    /**
     * Implemented by the subclass, which stores into mClick.
     */
    @Nullable
    public com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler getClick() { return mClick; }

    /**
     * Returns null until setViewModel has stored a model.
     */
    @Nullable
    public com.garrilix.show.video.viewmodel.UserViewModel getViewModel() { return mViewModel; }

    /**
     * Both setters are abstract, so each subclass chooses whether a new value marks a dirty bit
     * and triggers a rebind.
     */
    public abstract void setClick(@Nullable com.garrilix.show.video.ui.fragment.UserFragment.UserClickHandler ClickHandler);
    public abstract void setViewModel(@Nullable com.garrilix.show.video.viewmodel.UserViewModel viewModel);
}
