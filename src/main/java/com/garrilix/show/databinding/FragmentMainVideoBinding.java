/*
 * Abstract base for the video screen binding, holding the overlay frame, the tab indicator and the
 * pager. It also keeps a view model and a click handler as protected bindable fields, which
 * subclasses fill through the abstract setters. The getters return those fields, and both are null
 * until a setter has stored a value.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.show.video.ui.fragment.VideoMainFragment;
import com.garrilix.show.video.viewmodel.VideoMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMainVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpVideo;

  /**
   * The local field count is passed straight to the base class, which sizes its change observers
   * from it.
   */
  protected FragmentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, MagicIndicator magicIndicator, ViewPager2 vpVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.vpVideo = vpVideo;
  }

  /**
   * Written only by the subclass's setViewModel.
   */
  @Bindable
  protected VideoMainViewModel mViewModel;

  /**
   * Written only by the subclass's setClick.
   */
  @Bindable
  protected VideoMainFragment.VideoMainClickHandler mClick;

  @Nullable
  public VideoMainViewModel getViewModel() { return mViewModel; }

  @Nullable
  public VideoMainFragment.VideoMainClickHandler getClick() { return mClick; }

  public abstract void setViewModel(@Nullable VideoMainViewModel viewModel);

  public abstract void setClick(@Nullable VideoMainFragment.VideoMainClickHandler clickHandler);
}
