/*
 * Declares the view fields and bindable variables of the video play layout binding. A subclass
 * supplies the setters and the binding logic; the constructor only stores the views it is handed.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.norrelix.fragment.ToolVideoDetailsFragment;
import com.garrilix.norrelix.viewModel.VideoPlayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoPlayBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView playImage;

  /**
   * Written by the subclass's setViewModel and read on each binding pass.
   */
  @Bindable
  protected VideoPlayViewModel viewModel;

  /**
   * The subclass reads this field when a click arrives, so the click target can change without a
   * binding pass.
   */
  @Bindable
  protected ToolVideoDetailsFragment fragment;

  protected ToolFragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, ViewPager2 viewPager, ImageView playImage) {
    // _localFieldCount tells the base class how many observed sources the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
    this.playImage = playImage;
  }

  public abstract void setViewModel(@Nullable VideoPlayViewModel viewModel);

  public abstract void setFragment(@Nullable ToolVideoDetailsFragment fragment);
}
