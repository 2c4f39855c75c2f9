package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.NetworkPageHandler;
import com.garrilix.common.network.NetworkViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references for the selected-items page: placeholder page, list and pull-to-refresh
 * container.
 */
public abstract class FragmentHomeSelectedBinding extends ViewDataBinding {
  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * General network view model; its implementation lives in the subclass.
   */
  @Bindable
  protected NetworkViewModel viewModel;

  @Bindable
  protected NetworkPageHandler pageHandler;

  /**
   * Constructor order must match the casts in the implementing class, which supplies the bindings
   * array.
   */
  protected FragmentHomeSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDefaultPageBinding defaultPage, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultPage = defaultPage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable NetworkViewModel viewModel);

  /**
   * Nullable: the layout may be bound before a page handler is available.
   */
  public abstract void setPageHandler(@Nullable NetworkPageHandler pageHandler);
}
