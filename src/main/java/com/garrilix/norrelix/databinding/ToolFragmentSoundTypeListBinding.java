/*
 * Declares the abstract binding for the sound-type list layout. It exposes a SmartRefreshLayout
 * and a BaseRecyclerView as fields, plus an abstract setViewModel taking a SoundTypeListViewModel
 * that the concrete subclass implements.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.viewModel.SoundTypeListViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentSoundTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseRecyclerView rvSound;

  /**
   * _localFieldCount reserves observable slots in the base class; the implementation passes 0.
   */
  protected ToolFragmentSoundTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, BaseRecyclerView rvSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSound = rvSound;
  }

  public abstract void setViewModel(@Nullable SoundTypeListViewModel viewModel);
}
