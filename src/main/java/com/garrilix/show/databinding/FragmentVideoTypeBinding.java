/*
 * Declares the video-type screen's binding: six view references fixed at construction and two
 * bindable variables, a VideoTypeViewModel and a VideoTypeFragment.PayForVipClickHandler. The
 * getters return the protected mVm and mClick fields as they stand, null until assigned. setVm and
 * setClick are abstract, so what a new value does to the views is decided by the subclass.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.mvvm.magic.RefreshSlideLayout;
import com.garrilix.show.video.ui.fragment.VideoTypeFragment;
import com.garrilix.show.video.viewmodel.VideoTypeViewModel;

public abstract class FragmentVideoTypeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final LottieAnimationView loadingLav;
    @NonNull
    public final RefreshSlideLayout nslVideo;
    @NonNull
    public final BaseRecyclerView rvVideoType;
    @NonNull
    public final TextView tvMainAppName;
    @Bindable
    protected VideoTypeViewModel mVm;
    @Bindable
    protected VideoTypeFragment.PayForVipClickHandler mClick;

    /** The view order must match what the implementing subclass passes. */
    protected FragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flFragment, FrameLayout flTranslucent, LottieAnimationView loadingLav, RefreshSlideLayout nslVideo, BaseRecyclerView rvVideoType, TextView tvMainAppName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragment = flFragment;
        this.flTranslucent = flTranslucent;
        this.loadingLav = loadingLav;
        this.nslVideo = nslVideo;
        this.rvVideoType = rvVideoType;
        this.tvMainAppName = tvMainAppName;
    }

    /**
     * Involves no lock or copy: it returns whatever reference mVm holds at that moment.
     */
    @Nullable
    public VideoTypeViewModel getVm() { return mVm; }

    @Nullable
    public VideoTypeFragment.PayForVipClickHandler getClick() { return mClick; }

    /**
     * The parameter may be null, as the annotation allows.
     */
    public abstract void setVm(@Nullable VideoTypeViewModel vm);

    public abstract void setClick(@Nullable VideoTypeFragment.PayForVipClickHandler click);
}
