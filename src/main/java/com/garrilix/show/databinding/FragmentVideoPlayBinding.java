package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the video play layout that code reaches directly, plus the two bindable
 * variables. FragmentVideoPlayBindingImpl implements the setters.
 */
public abstract class FragmentVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ViewPager2 videoPager;
    @NonNull
    public final ImageView payView;
    @Bindable
    protected VideoPlayViewModel video;
    @Bindable
    protected VideoDetailsFragment click;
    /**
     * Views arrive in the order the subclass passes them. loadingLav and videoDetailsVp2 are
     * stored as loadingAnimation and videoPager.
     */
    protected FragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flVideoPlayPayContent, ImageView closeImage, LottieAnimationView loadingLav, SmartRefreshLayout refreshLayout, ViewPager2 videoDetailsVp2, ImageView payView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.loadingAnimation = loadingLav;
        this.refreshLayout = refreshLayout;
        this.videoPager = videoDetailsVp2;
        this.payView = payView;
    }
    public abstract void setVideo(@Nullable VideoPlayViewModel video);
    public abstract void setClick(@Nullable VideoDetailsFragment click);
}
