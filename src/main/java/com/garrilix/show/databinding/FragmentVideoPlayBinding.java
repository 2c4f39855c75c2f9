/*
 * Declares the video-play binding's view references and its two bindable variables, a
 * VideoPlayViewModel and a VideoDetailsFragment. The six view fields are fixed in the constructor.
 * The variables sit in protected fields that the abstract setters' implementations assign, and the
 * getters return them as they stand, null until assigned.
 */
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

public abstract class FragmentVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flVideoPlayPayContent;
    @NonNull
    public final ImageView bottomBar;
    @NonNull
    public final LottieAnimationView loadingLav;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ViewPager2 videoDetailsVp2;
    @NonNull
    public final ImageView voiceView;
    @Bindable
    protected VideoPlayViewModel mViewModel;
    @Bindable
    protected VideoDetailsFragment mFragment;

    /** Views arrive in the order the subclass passes them. */
    protected FragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flVideoPlayPayContent, ImageView bottomBar, LottieAnimationView loadingLav, SmartRefreshLayout refreshLayout, ViewPager2 videoDetailsVp2, ImageView voiceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flVideoPlayPayContent = flVideoPlayPayContent;
        this.bottomBar = bottomBar;
        this.loadingLav = loadingLav;
        this.refreshLayout = refreshLayout;
        this.videoDetailsVp2 = videoDetailsVp2;
        this.voiceView = voiceView;
    }

    @Nullable
    public VideoPlayViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public VideoDetailsFragment getFragment() {
        return mFragment;
    }

    /**
     * In FragmentVideoPlayBindingImpl this stores the value, sets dirty bit 0x2 and requests a
     * rebind; setFragment uses bit 0x4.
     */
    public abstract void setViewModel(@Nullable VideoPlayViewModel viewModel);

    public abstract void setFragment(@Nullable VideoDetailsFragment fragment);
}
