/*
 * Abstract binding for a video detail layout. It exposes a ViewPager2 of details, refresh and
 * state layouts, a Lottie loading view and previous and next image buttons, and it holds two
 * bindable inputs, a view model and a fragment. Setting these through the abstract setters lets
 * the subclass watch the view model's loading flag and send button clicks to the fragment.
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
import com.drake.statelayout.StateLayout;
import com.garrilix.show.feed.ui.fragment.VideoDetailsNewFragment;
import com.garrilix.show.feed.viewmodel.VideoPlayNewViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVideoPlayNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ViewPager2 videoDetailsPager;

  @NonNull
  public final ImageView ivNext;

  /**
   * View model whose loading flag the subclass observes; replaced through setViewModel, which
   * schedules a rebind.
   */
  @Bindable
  protected VideoPlayNewViewModel mViewModel;

  /**
   * Fragment that receives the button clicks; the subclass reads this field each time a click
   * arrives.
   */
  @Bindable
  protected VideoDetailsNewFragment mFragment;

  protected FragmentVideoPlayNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flVideoPlayPayContent, ImageView ivPrev,
      LottieAnimationView loadingLottie, SmartRefreshLayout refreshLayout,
      StateLayout stateLayout, ViewPager2 videoDetailsPager, ImageView ivNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPrev = ivPrev;
    this.loadingLottie = loadingLottie;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.videoDetailsPager = videoDetailsPager;
    this.ivNext = ivNext;
  }

  /**
   * Binding variable vm; a null value makes the subclass treat the loading flag as false.
   */
  public abstract void setViewModel(@Nullable VideoPlayNewViewModel viewModel);

  /**
   * Binding variable click; a null value makes both button clicks do nothing.
   */
  public abstract void setFragment(@Nullable VideoDetailsNewFragment fragment);
}
