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

/**
 * Holds the views of the video type layout that code reaches directly, plus two bindable
 * variables: a VideoTypeViewModel and a PayForVipClickHandler.
 */
public abstract class FragmentVideoTypeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout leftLayout;
    @NonNull
    public final FrameLayout rightLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final BaseRecyclerView recyclerView;
    @Bindable
    protected VideoTypeViewModel videoTypeViewModel;
    @Bindable
    protected VideoTypeFragment.PayForVipClickHandler videoTypeActions;

    /**
     * loadingLav is stored as loadingAnimation. The view order must match what the implementing
     * subclass passes.
     */
    protected FragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftLayout, FrameLayout rightLayout, LottieAnimationView loadingLav, RefreshSlideLayout refreshLayout, BaseRecyclerView recyclerView, TextView tvHintMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.loadingAnimation = loadingLav;
        this.recyclerView = recyclerView;
    }

    public abstract void setVideoTypeViewModel(@Nullable com.garrilix.show.video.viewmodel.VideoTypeViewModel VideoTypeViewModel);

    public abstract void setVideoTypeActions(@Nullable VideoTypeFragment.PayForVipClickHandler videoTypeActions);
}
