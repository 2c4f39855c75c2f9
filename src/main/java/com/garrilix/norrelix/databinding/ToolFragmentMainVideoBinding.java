/*
 * Holds typed references to a layout's translucent FrameLayout, MagicIndicator and ViewPager2 as
 * public final fields set once by the constructor. It declares no bindable variables.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentMainVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 videoPager;

  /**
   * _localFieldCount is the number of observed slots the base class reserves. The implementation
   * passes 0.
   */
  protected ToolFragmentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout translucentLayout, MagicIndicator magicIndicator, ViewPager2 videoPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translucentLayout = translucentLayout;
    this.magicIndicator = magicIndicator;
    this.videoPager = videoPager;
  }
}
