/*
 * Holds the refresh layout and recycler view of the video type list layout, and declares the
 * view-model setter a subclass must implement. The constructor stores both views and passes the
 * local field count to the base class.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.viewModel.VideoTypeListViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoTypeListBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseRecyclerView recyclerView;

  protected ToolFragmentVideoTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, BaseRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable VideoTypeListViewModel viewModel);
}
