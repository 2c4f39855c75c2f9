/*
 * Declares the typed view fields of a collect layout: a fragment container FrameLayout, an
 * included ToolTitleBarBinding and a BaseRecyclerView, each set once by the constructor. It adds
 * an abstract setViewModel but keeps no view model field.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.norrelix.viewModel.MyCollectViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;

public abstract class ToolFragmentMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ToolTitleBarBinding titleBar;

  @NonNull
  public final BaseRecyclerView collectRecyclerView;

  protected ToolFragmentMyCollectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, ToolTitleBarBinding titleBar,
      BaseRecyclerView collectRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
    this.collectRecyclerView = collectRecyclerView;
  }

  /**
   * Implementations decide whether the view model is kept. The one here discards it.
   */
  public abstract void setViewModel(@Nullable MyCollectViewModel viewModel);
}
