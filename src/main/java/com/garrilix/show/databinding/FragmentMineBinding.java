/*
 * Abstract base for the profile screen binding. It keeps the status-bar frame, the included
 * default page and the swipe-refresh root, and it holds a page proxy and its Resource state as
 * protected bindable fields. The subclass setters fill those fields, and getProxy and getResource
 * read them back, returning null until set.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.LazyLoadable;
import com.garrilix.common.network.Resource;

public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Filled by setResource; pushed into the included page on a rebind.
   */
  @Bindable
  protected Resource<?> mUserInfo;

  /**
   * Filled by setProxy, despite its name, and read by getProxy.
   */
  @Bindable
  protected LazyLoadable mViewModel;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The views arrive in the order of this parameter list, which is not the order of the slots they
   * were mapped into.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, LayoutDefaultPageBinding layoutDefaultPage,
      AppCompatImageView ivMore, AppCompatImageView ivRed, ShapeableImageView sivHeadImg,
      SwipeRefreshLayout swipeRefreshLayout, AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.layoutDefaultPage = layoutDefaultPage;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Nullable
  public LazyLoadable getProxy() {
    return mViewModel;
  }

  @Nullable
  public Resource<?> getResource() {
    return mUserInfo;
  }

  public abstract void setProxy(@Nullable LazyLoadable viewModel);

  public abstract void setResource(@Nullable Resource<?> userInfo);
}
